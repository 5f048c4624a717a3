/*
 * Gives the article item layout a binding type of its own, while all of the binding work is left
 * to EmptyLayoutBinding, which receives both constructor arguments unchanged.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.recycle_article_item.
 */
public class RecycleArticleItemBinding extends EmptyLayoutBinding {

    public RecycleArticleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
