/*
 * Declares the comment list item binding: thirteen mapped views passed in by the subclass
 * constructor, and five bound values, which are the FilmCommentVo, the like and reply listeners,
 * the item position and a Skin. Getters return the protected fields. The abstract setters are
 * where the subclass must store the value and request a rebind.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.common.widget.CircleImageView;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * Base of FilmCommentItemBindingImpl: the views it maps and the variables it binds.
 */
public abstract class FilmCommentItemBinding extends ViewDataBinding {

    @NonNull
    public final CircleImageView headerImage;
    @NonNull
    public final LinearLayout likeLayout;
    @NonNull
    public final LinearLayout replyLayout;
    @NonNull
    public final LinearLayout layoutMemberHeader;
    @NonNull
    public final TextView subCommentCountText;
    @NonNull
    public final TextView likeCountText;
    @NonNull
    public final RatingBar ratingBar;
    @NonNull
    public final TextView contentText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final IconfontTextView divider;
    @NonNull
    public final IconfontTextView replyCountText;
    @NonNull
    public final IconfontTextView likeIcon;
    @NonNull
    public final TextView nameText;
    /**
     * This is the item's data object; it is null until setFilmCommentVo runs, so the getter may
     * return null before the first bind.
     */
    @Nullable
    protected FilmCommentVo mFilmCommentVo;
    /**
     * The type is com.quanonix.mvvm.adapter.listener.OnClickListener, not View.OnClickListener, so
     * a View listener cannot be passed to setLikeClickListener or setReplyClickListener.
     */
    @Nullable
    protected com.quanonix.mvvm.adapter.listener.OnClickListener mLikeClickListener;
    /**
     * The position is a boxed Integer, so it can be null before the item is bound; unboxing it
     * while it is null throws NullPointerException.
     */
    @Nullable
    protected Integer mPosition;
    @Nullable
    protected com.quanonix.mvvm.adapter.listener.OnClickListener mReplyClickListener;
    @Nullable
    protected Skin mSkin;

    /**
     * The thirteen views follow the three base arguments in the same order as the fields. Swapping
     * two views of the same type, such as two TextViews, still compiles but maps the wrong view.
     */
    protected FilmCommentItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount, CircleImageView headerImage, LinearLayout likeLayout, LinearLayout replyLayout, LinearLayout layoutMemberHeader, TextView subCommentCountText, TextView likeCountText, RatingBar ratingBar, TextView contentText, TextView timeText, IconfontTextView divider, IconfontTextView replyCountText, IconfontTextView likeIcon, TextView nameText) {
        super(bindingComponent, root, localFieldCount);
        this.headerImage = headerImage;
        this.likeLayout = likeLayout;
        this.replyLayout = replyLayout;
        this.layoutMemberHeader = layoutMemberHeader;
        this.subCommentCountText = subCommentCountText;
        this.likeCountText = likeCountText;
        this.ratingBar = ratingBar;
        this.contentText = contentText;
        this.timeText = timeText;
        this.divider = divider;
        this.replyCountText = replyCountText;
        this.likeIcon = likeIcon;
        this.nameText = nameText;
    }

    @Nullable
    public FilmCommentVo getFilmCommentVo() {
        return mFilmCommentVo;
    }

    public abstract void setFilmCommentVo(@Nullable FilmCommentVo filmCommentVo);

    @Nullable
    public com.quanonix.mvvm.adapter.listener.OnClickListener getLikeClickListener() {
        return mLikeClickListener;
    }

    public abstract void setLikeClickListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener likeClickListener);

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    public abstract void setPosition(@Nullable Integer position);

    @Nullable
    public com.quanonix.mvvm.adapter.listener.OnClickListener getReplyClickListener() {
        return mReplyClickListener;
    }

    public abstract void setReplyClickListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener replyClickListener);

    @Nullable
    public Skin getSkin() {
        return mSkin;
    }

    public abstract void setSkin(@Nullable Skin skin);

}
