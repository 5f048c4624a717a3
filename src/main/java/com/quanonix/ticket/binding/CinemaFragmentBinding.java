/*
 * Adds no views or variables to ViewDataBinding; it only forwards the root and the local field
 * count to its constructor.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.fragment_cinema as its screens use it.
 */
public abstract class CinemaFragmentBinding extends ViewDataBinding {

    protected CinemaFragmentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

}
