/*
 * Gives the mall layout a binding type by handing its root straight to EmptyLayoutBinding, adding
 * no views or variables.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.fragment_mall.
 */
public class FragmentMallBinding extends EmptyLayoutBinding {

    public FragmentMallBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
