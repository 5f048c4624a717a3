/*
 * Supplies the binding for an interest-selection grid by passing the component and root view
 * straight to EmptyLayoutBinding; it adds no views or variables of its own.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.grid_select_interests.
 */
public class GridSelectInterestsBinding extends EmptyLayoutBinding {

    public GridSelectInterestsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
