/*
 * Declares no views or variables of its own; the constructor only passes the binding component and
 * root view to EmptyLayoutBinding.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.include_header_film_skin.
 */
public class IncludeHeaderFilmSkinBinding extends EmptyLayoutBinding {

    public IncludeHeaderFilmSkinBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
