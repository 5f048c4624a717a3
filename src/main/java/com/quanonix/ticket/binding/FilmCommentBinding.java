/*
 * Exposes the film comment screen's content text, delete view, evaluation and grade texts and
 * rating bar, all passed in by a subclass constructor. It also holds four bound values: the delete
 * and publish click listeners, the film name and the publish text. Getters return the stored
 * fields; each abstract setter is where a subclass must store the value and request a rebind.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.activity_film_comment as its screens use it.
 */
public abstract class FilmCommentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.TextView commentContent;
    @NonNull
    public final android.view.View deleteView;
    @NonNull
    public final android.widget.TextView evaluateText;
    @NonNull
    public final android.widget.TextView gradesText;
    @NonNull
    public final android.widget.RatingBar ratingBar;
    @Nullable
    protected View.OnClickListener mDeleteClickListener;
    @Nullable
    protected String mFilmName;
    @Nullable
    protected View.OnClickListener mPublishClickListener;
    /**
     * mPublishText and mFilmName are plain strings, not observables, so changing them takes effect
     * only through their setters.
     */
    @Nullable
    protected String mPublishText;

    /**
     * Each view is stored as given and nothing here checks for null, so the subclass must supply
     * the mapped views.
     */
    protected FilmCommentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.TextView commentContent, android.view.View deleteView, android.widget.TextView evaluateText, android.widget.TextView gradesText, android.widget.RatingBar ratingBar) {
        super(bindingComponent, root, localFieldCount);
        this.commentContent = commentContent;
        this.deleteView = deleteView;
        this.evaluateText = evaluateText;
        this.gradesText = gradesText;
        this.ratingBar = ratingBar;
    }

    @Nullable
    public View.OnClickListener getDeleteClickListener() {
        return mDeleteClickListener;
    }

    public abstract void setDeleteClickListener(@Nullable View.OnClickListener deleteClickListener);

    @Nullable
    public String getFilmName() {
        return mFilmName;
    }

    public abstract void setFilmName(@Nullable String filmName);

    @Nullable
    public View.OnClickListener getPublishClickListener() {
        return mPublishClickListener;
    }

    public abstract void setPublishClickListener(@Nullable View.OnClickListener publishClickListener);

    @Nullable
    public String getPublishText() {
        return mPublishText;
    }

    public abstract void setPublishText(@Nullable String publishText);

}
