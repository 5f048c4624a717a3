/*
 * Declares the typed binding for the member card recharge layout: it keeps an item layout id and a
 * MemberCardRechargeViewModel for the binding to read, offers getters for both and leaves both
 * setters abstract.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardRechargeViewModel;

/**
 * Binding of R.layout.activity_member_card_recharege as its screens use it.
 */
public abstract class ActivityMemberCardRechargeBinding extends ViewDataBinding {

    @Nullable
    protected int mItemLayout;
    @Nullable
    protected MemberCardRechargeViewModel mViewModel;

    protected ActivityMemberCardRechargeBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public int getItemLayout() {
        return mItemLayout;
    }

    public abstract void setItemLayout(@Nullable int itemLayout);

    @Nullable
    public MemberCardRechargeViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MemberCardRechargeViewModel viewModel);

}
