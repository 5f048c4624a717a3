/*
 * Gives the user layout a binding type by handing its root straight to EmptyLayoutBinding, adding
 * no views or variables.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.fragment_user.
 */
public class FragmentUserBinding extends EmptyLayoutBinding {

    public FragmentUserBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
