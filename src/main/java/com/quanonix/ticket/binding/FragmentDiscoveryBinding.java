/*
 * Gives the discovery layout a binding type by handing its root straight to EmptyLayoutBinding,
 * adding no views or variables of its own.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.fragment_discovery.
 */
public class FragmentDiscoveryBinding extends EmptyLayoutBinding {

    public FragmentDiscoveryBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
