/*
 * Holds the article detail's scroll view and a back-click listener variable, whose setter is left
 * abstract for a subclass.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.discovery_article_detail as its screens use it.
 */
public abstract class ActivityArticleDetailBinding extends ViewDataBinding {

    @NonNull
    public final com.quanonix.ticket.app.ui.widget.InterceptedScrollView scrollView;
    /**
     * Null until a subclass's setter stores a listener. getBackListener returns it as stored.
     */
    @Nullable
    protected android.view.View.OnClickListener mBackListener;

    protected ActivityArticleDetailBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, com.quanonix.ticket.app.ui.widget.InterceptedScrollView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.scrollView = scrollView;
    }

    @Nullable
    public android.view.View.OnClickListener getBackListener() {
        return mBackListener;
    }

    public abstract void setBackListener(@Nullable android.view.View.OnClickListener backListener);

}
