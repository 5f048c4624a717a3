/*
 * Holds the SecurityVerificationViewModel for the member card security info screen. getViewModel
 * returns the stored field, and a subclass supplies the setter that stores the model and schedules
 * a new bind.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.SecurityVerificationViewModel;

/**
 * Binding of R.layout.activity_member_card_security_info as its screens use it.
 */
public abstract class ActivityMemberCardSecurityInfoBinding extends ViewDataBinding {

    @Nullable
    protected SecurityVerificationViewModel mViewModel;

    protected ActivityMemberCardSecurityInfoBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public SecurityVerificationViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Implementations must store the model in mViewModel, because getViewModel returns only that
     * field.
     */
    public abstract void setViewModel(@Nullable SecurityVerificationViewModel viewModel);

}
