/*
 * Holds the comment list view, the item layout and the FilmCommentListViewModel for the common
 * message screen. A subclass implements both setters, and the getters return the stored fields.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.presenter.viewhelper.FilmCommentListViewModel;

/**
 * Binding of R.layout.activity_message_common as its screens use it.
 */
public abstract class ActivityMessageCommonBinding extends ViewDataBinding {

    @NonNull
    public final com.quanonix.ticket.app.ui.widget.CommentListView commentListView;
    /**
     * A layout resource id for the list items; as an int it is 0 until setItemLayout stores a
     * value.
     */
    @Nullable
    protected int mItemLayout;
    @Nullable
    protected FilmCommentListViewModel mViewModel;

    protected ActivityMessageCommonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, com.quanonix.ticket.app.ui.widget.CommentListView commentListView) {
        super(bindingComponent, root, localFieldCount);
        this.commentListView = commentListView;
    }

    @Nullable
    public int getItemLayout() {
        return mItemLayout;
    }

    public abstract void setItemLayout(@Nullable int itemLayout);

    @Nullable
    public FilmCommentListViewModel getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable FilmCommentListViewModel viewModel);

}
