/*
 * Only passes the binding component and root view on to EmptyLayoutBinding, adding no views,
 * variables or listeners of its own.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.activity_search_cinema.
 */
public class ActivitySearchCinemaBinding extends EmptyLayoutBinding {

    public ActivitySearchCinemaBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
