/*
 * Adds nothing to EmptyLayoutBinding: the constructor hands the component and root straight to it,
 * and all binding behaviour comes from there.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.listitem_screen_cinema1.
 */
public class ListitemScreenCinema1Binding extends EmptyLayoutBinding {

    public ListitemScreenCinema1Binding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
