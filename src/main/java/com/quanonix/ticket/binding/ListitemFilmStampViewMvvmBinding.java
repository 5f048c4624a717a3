/*
 * Gives the listitem_film_stamp_view_mvvm layout a binding type of its own, whose views, variables
 * and rebinding all come unchanged from EmptyLayoutBinding.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.listitem_film_stamp_view_mvvm.
 */
public class ListitemFilmStampViewMvvmBinding extends EmptyLayoutBinding {

    /**
     * Adds nothing to the superclass constructor.
     */
    public ListitemFilmStampViewMvvmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
