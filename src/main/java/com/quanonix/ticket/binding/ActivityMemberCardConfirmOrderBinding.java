/*
 * Declares the binding for the member card confirm-order layout. A subclass is built on a root
 * view with its count of observed fields and must implement both setters; the getters here only
 * read back the protected fields that those setters fill.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardPayViewModel;

/**
 * Binding of R.layout.activity_yun_member_card_confirm_order as its screens use it.
 */
public abstract class ActivityMemberCardConfirmOrderBinding extends ViewDataBinding {

    @Nullable
    protected int mItemLayout;
    @Nullable
    protected MemberCardPayViewModel mViewModel;

    protected ActivityMemberCardConfirmOrderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public int getItemLayout() {
        return mItemLayout;
    }

    /**
     * An implementation stores the value in mItemLayout so that getItemLayout returns it, and
     * schedules a rebind.
     */
    public abstract void setItemLayout(@Nullable int itemLayout);

    @Nullable
    public MemberCardPayViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MemberCardPayViewModel viewModel);

}
