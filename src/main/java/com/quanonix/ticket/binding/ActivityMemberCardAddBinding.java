/*
 * Holds the MemberCardBindViewModel for the add-member-card layout. The getter returns the field,
 * and the setter is abstract, so storing it and scheduling a rebind is left to a subclass.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardBindViewModel;

/**
 * Binding of R.layout.activity_member_card_add as its screens use it.
 */
public abstract class ActivityMemberCardAddBinding extends ViewDataBinding {

    @Nullable
    protected MemberCardBindViewModel mViewModel;

    /**
     * localFieldCount is how many observable slots the subclass registers.
     */
    protected ActivityMemberCardAddBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public MemberCardBindViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MemberCardBindViewModel viewModel);

}
