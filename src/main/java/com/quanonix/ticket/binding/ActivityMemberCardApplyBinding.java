/*
 * Holds the MemberCardApplyViewModel for the member-card application layout. The getter returns
 * the field, and the setter is abstract, so storing it and scheduling a rebind is left to a
 * subclass.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.MemberCardApplyViewModel;

/**
 * Binding of R.layout.activity_member_card_apply as its screens use it.
 */
public abstract class ActivityMemberCardApplyBinding extends ViewDataBinding {

    @Nullable
    protected MemberCardApplyViewModel mViewModel;

    /**
     * localFieldCount is how many observable slots the subclass registers.
     */
    protected ActivityMemberCardApplyBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public MemberCardApplyViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable MemberCardApplyViewModel viewModel);

}
