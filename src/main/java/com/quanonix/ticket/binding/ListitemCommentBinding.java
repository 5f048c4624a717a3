/*
 * Declares the comment row's nine views (avatar, like area and icon, rating bar, content, time,
 * like count, display name and reply count) and its one bound variable, a Skin. The views are
 * fixed at construction and exposed as final public fields so callers can fill them in code.
 * ListitemCommentBindingImpl finds them in the inflated layout and implements setSkin.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.base.Skin;

/**
 * Binding of R.layout.listitem_comment as its screens use it.
 */
public abstract class ListitemCommentBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.ImageView ivHeader;
    @NonNull
    public final android.view.View likeView;
    @NonNull
    public final android.widget.RatingBar ratingBar;
    @NonNull
    public final android.widget.TextView tvContent;
    @NonNull
    public final android.widget.TextView tvCreateTime;
    @NonNull
    public final com.quanonix.ticket.common.widget.IconfontTextView tvLike;
    @NonNull
    public final android.widget.TextView tvLikeCount;
    @NonNull
    public final android.widget.TextView tvShowName;
    @NonNull
    public final android.widget.TextView tvSubCommentCount;
    /**
     * Returned unchanged by getSkin; null until setSkin stores a value.
     */
    @Nullable
    protected Skin mSkin;

    /**
     * The order of the arguments must match the Impl's casts of bindings[1] to bindings[9];
     * swapping two views of the same type would compile but bind the wrong view.
     */
    protected ListitemCommentBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, android.widget.ImageView ivHeader, android.view.View likeView, android.widget.RatingBar ratingBar, android.widget.TextView tvContent, android.widget.TextView tvCreateTime, com.quanonix.ticket.common.widget.IconfontTextView tvLike, android.widget.TextView tvLikeCount, android.widget.TextView tvShowName, android.widget.TextView tvSubCommentCount) {
        super(bindingComponent, root, localFieldCount);
        this.ivHeader = ivHeader;
        this.likeView = likeView;
        this.ratingBar = ratingBar;
        this.tvContent = tvContent;
        this.tvCreateTime = tvCreateTime;
        this.tvLike = tvLike;
        this.tvLikeCount = tvLikeCount;
        this.tvShowName = tvShowName;
        this.tvSubCommentCount = tvSubCommentCount;
    }

    @Nullable
    public Skin getSkin() {
        return mSkin;
    }

    public abstract void setSkin(@Nullable Skin skin);

}
