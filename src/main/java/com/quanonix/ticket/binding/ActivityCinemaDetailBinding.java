/*
 * Gives R.layout.activity_cinema_detail a binding that adds nothing to EmptyLayoutBinding; the
 * constructor only hands its arguments on.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.activity_cinema_detail.
 */
public class ActivityCinemaDetailBinding extends EmptyLayoutBinding {

    public ActivityCinemaDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
