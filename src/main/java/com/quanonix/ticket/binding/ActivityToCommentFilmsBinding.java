/*
 * Binds the to-comment films layout, which has no views or variables of its own; the root goes
 * straight to the shared empty-layout binding.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.activity_to_comment_films.
 */
public class ActivityToCommentFilmsBinding extends EmptyLayoutBinding {

    public ActivityToCommentFilmsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
