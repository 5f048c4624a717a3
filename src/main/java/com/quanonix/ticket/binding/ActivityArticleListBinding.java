/*
 * Binds the article list layout entirely through EmptyLayoutBinding, adding no views or variables
 * of its own.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * Binds R.layout.activity_article_list.
 */
public class ActivityArticleListBinding extends EmptyLayoutBinding {

    /**
     * Passes both arguments straight to the parent constructor.
     */
    public ActivityArticleListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}
