/*
 * Declares the typed binding for the member card renew layout, holding the pay tool item layout id
 * and the MemberCardRenewViewModel that ActivityMemberCardRenewBindingImpl reads; getters are here
 * and setters abstract.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardRenewViewModel;

/**
 * Binding of R.layout.activity_member_card_renew as its screens use it.
 */
public abstract class ActivityMemberCardRenewBinding extends ViewDataBinding {

    @Nullable
    protected int mItemLayout;
    @Nullable
    protected MemberCardRenewViewModel mViewModel;

    protected ActivityMemberCardRenewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public int getItemLayout() {
        return mItemLayout;
    }

    public abstract void setItemLayout(@Nullable int itemLayout);

    @Nullable
    public MemberCardRenewViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MemberCardRenewViewModel viewModel);

}
