/*
 * Binds the weex activity layout, which has no views or variables of its own; the root goes
 * straight to the shared empty-layout binding.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.activity_weex.
 */
public class ActivityWeexBinding extends EmptyLayoutBinding {

    public ActivityWeexBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
