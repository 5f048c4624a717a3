/*
 * Holds the CardApplyResultViewModel for the card-application success layout. The getter returns
 * the field as it stands, and setViewModel is abstract, so storing the value and scheduling a
 * rebind is left to a subclass.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.CardApplyResultViewModel;

/**
 * Binding of R.layout.activity_yun_member_card_apply_success as its screens use it.
 */
public abstract class ActivityMemberCardApplySuccessBinding extends ViewDataBinding {

    @Nullable
    protected CardApplyResultViewModel mViewModel;

    /**
     * localFieldCount is how many observable slots a subclass registers.
     */
    protected ActivityMemberCardApplySuccessBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public CardApplyResultViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable CardApplyResultViewModel viewModel);

}
