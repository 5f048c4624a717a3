package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_yun_member_card_apply_success as its screens use it.
 */
public abstract class ActivityMemberCardApplySuccessBinding extends ViewDataBinding {

    protected ActivityMemberCardApplySuccessBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
