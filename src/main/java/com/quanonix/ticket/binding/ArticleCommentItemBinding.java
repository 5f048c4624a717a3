/*
 * Binds article_comment_item purely through EmptyLayoutBinding, adding no views or variables of
 * its own.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.article_comment_item.
 */
public class ArticleCommentItemBinding extends EmptyLayoutBinding {

    /**
     * Hands the component and the inflated root unchanged to EmptyLayoutBinding.
     */
    public ArticleCommentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
