/*
 * Adds no views or variables of its own: the constructor hands the component and root to
 * EmptyLayoutBinding, which does all of the binding.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.activity_new_article_detail.
 */
public class ActivityNewArticleDetailBinding extends EmptyLayoutBinding {

    public ActivityNewArticleDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
