/*
 * Binds the article row layout, which has no variables, by handing the component and root to
 * EmptyLayoutBinding.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.listitem_articles.
 */
public class ListitemArticlesBinding extends EmptyLayoutBinding {

    public ListitemArticlesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
