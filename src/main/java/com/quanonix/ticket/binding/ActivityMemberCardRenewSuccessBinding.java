/*
 * Declares the typed binding for the renew result layout, holding the RenewResultViewModel that
 * ActivityMemberCardRenewSuccessBindingImpl reads; getViewModel returns it and setViewModel is
 * abstract.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.RenewResultViewModel;

/**
 * Binding of R.layout.activity_member_card_renew_success as its screens use it.
 */
public abstract class ActivityMemberCardRenewSuccessBinding extends ViewDataBinding {

    @Nullable
    protected RenewResultViewModel mViewModel;

    /**
     * localFieldCount is how many observables ViewDataBinding lets the binding watch.
     */
    protected ActivityMemberCardRenewSuccessBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public RenewResultViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable RenewResultViewModel viewModel);

}
