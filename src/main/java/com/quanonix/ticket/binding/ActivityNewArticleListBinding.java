/*
 * Declares the article list layout's two mapped views and its two bound variables, the article
 * list presenter and a Skin. Subclasses must implement both setters, and the getters return
 * whatever was last stored, which is null until then.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.viewhelper.ArticleListViewModel;
import com.quanonix.ticket.app.ui.widget.CommentListView;

/**
 * Base of CommentListBinding: the views it maps and the variables it binds.
 */
public abstract class ActivityNewArticleListBinding extends ViewDataBinding {

    /**
     * Both views are fixed at construction; the CommentListView is the field named scrollView, and
     * the plain ScrollView is amodScrollView.
     */
    @NonNull
    public final ScrollView amodScrollView;
    @NonNull
    public final CommentListView scrollView;
    @Nullable
    protected ArticleListViewModel presenter;
    @Nullable
    protected Skin skin;

    protected ActivityNewArticleListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, ScrollView amodScrollView, CommentListView scrollView) {
        super(bindingComponent, root, localFieldCount);
        this.amodScrollView = amodScrollView;
        this.scrollView = scrollView;
    }

    @Nullable
    public ArticleListViewModel getPresenter() {
        return presenter;
    }

    public abstract void setPresenter(@Nullable ArticleListViewModel presenter);

    @Nullable
    public Skin getSkin() {
        return skin;
    }

    public abstract void setSkin(@Nullable Skin skin);

}
