/*
 * Declares the typed binding for the recharge result layout, which holds a RechargeResultViewModel
 * read through getViewModel and set through the abstract setViewModel that
 * ActivityMemberCardRechargeSuccessBindingImpl implements.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.RechargeResultViewModel;

/**
 * Binding of R.layout.activity_member_card_recharge_success as its screens use it.
 */
public abstract class ActivityMemberCardRechargeSuccessBinding extends ViewDataBinding {

    @Nullable
    protected RechargeResultViewModel mViewModel;

    /**
     * localFieldCount tells ViewDataBinding how many observables the binding can watch.
     */
    protected ActivityMemberCardRechargeSuccessBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public RechargeResultViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable RechargeResultViewModel viewModel);

}
