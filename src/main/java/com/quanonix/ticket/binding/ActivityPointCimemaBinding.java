/*
 * Adds nothing to EmptyLayoutBinding: its only constructor passes the component and root straight
 * up, so all behaviour comes from the parent.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.activity_point_cimema.
 */
public class ActivityPointCimemaBinding extends EmptyLayoutBinding {

    public ActivityPointCimemaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
