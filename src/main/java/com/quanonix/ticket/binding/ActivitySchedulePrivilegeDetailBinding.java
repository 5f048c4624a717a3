/*
 * Adds nothing to EmptyLayoutBinding: the constructor passes the binding component and root view
 * straight to it.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.activity_schedule_privilege_detail.
 */
public class ActivitySchedulePrivilegeDetailBinding extends EmptyLayoutBinding {

    public ActivitySchedulePrivilegeDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
