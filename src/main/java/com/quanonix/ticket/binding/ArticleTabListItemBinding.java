/*
 * Only the root view is bound: no variables or mapped views, so every binding step comes from
 * EmptyLayoutBinding.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.article_tab_list_item.
 */
public class ArticleTabListItemBinding extends EmptyLayoutBinding {

    public ArticleTabListItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The parent maps the root, clears its tag and marks a rebind; executeBindings then only
        // resets the dirty flag.
        super(bindingComponent, root);
    }
}
