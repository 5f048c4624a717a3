/*
 * Adds nothing to EmptyLayoutBinding: the constructor passes the component and root straight
 * through, and that class does all the binding.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.listitem_screen_cinema2.
 */
public class ListitemScreenCinema2Binding extends EmptyLayoutBinding {

    public ListitemScreenCinema2Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
