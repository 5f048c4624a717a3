/*
 * Binds a layout that has nothing to bind; EmptyLayoutBinding does all mapping, root tagging and
 * the first invalidation.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.film_item.
 */
public class FilmItemBinding extends EmptyLayoutBinding {

    public FilmItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
