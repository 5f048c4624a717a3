/*
 * Binds one film comment row from a FilmCommentVo. Its fields fill the header image, name, time,
 * rating, content and counts. Its sub-comment, first-sub-comment and owner flags switch visibility
 * and the row background, and its like status picks the like icon glyph and colours. Each setter
 * stores its value, sets a bit in mDirtyFlags under the object's lock and requests a rebind.
 * executeBindings later takes and clears those bits and writes only the views whose mask matches.
 * The view model is observed at local slot 0, so its property changes come back through
 * onFieldChange as more bits, and taps on the like and reply layouts return through
 * _internalCallbackOnClick.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.common.skin.SkinSelectorModule;
import com.quanonix.ticket.common.widget.CircleImageView;
import com.quanonix.ticket.common.widget.IconfontTextView;
import com.quanonix.ticket.generated.callback.OnClickListener;

/**
 * Implements OnClickListener.Listener so both click callbacks made in the constructor report back
 * here, told apart by the id 1 or 2 they were created with.
 */
public class FilmCommentItemBindingImpl extends FilmCommentItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only layout_member_header is located by id rather than by binding tag; it lands in slot
        // 15 of the 16-slot array that mapBindings fills, and the constructor passes it on as the
        // member header layout.
        sViewsWithIds.put(R.id.layout_member_header, 15);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * mboundView1 is shown only when the comment is the first sub comment.
     */
    @NonNull
    private final LinearLayout mboundView1;
    /**
     * mboundView14 is shown only for sub comments, the opposite of the rating bar, divider and sub
     * comment count.
     */
    @NonNull
    private final View mboundView14;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Attached to replyLayout; taps arrive with source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public FilmCommentItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root's view tree into a 16-entry array indexed by binding slot,
        // and the private constructor picks each view out of it by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private FilmCommentItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the count of observed local fields, matching the single registration slot 0
        // that setFilmCommentVo uses for the view model.
        super(bindingComponent, root, 1
            , (CircleImageView) bindings[2]
            , (LinearLayout) bindings[7]
            , (LinearLayout) bindings[9]
            , (LinearLayout) bindings[15]
            , (TextView) bindings[13]
            , (TextView) bindings[11]
            , (RatingBar) bindings[4]
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (IconfontTextView) bindings[12]
            , (IconfontTextView) bindings[8]
            , (IconfontTextView) bindings[10]
            , (TextView) bindings[3]
            );
        // Each bound view's tag is cleared once mapBindings has located it, so it no longer
        // carries the layout's binding marker.
        this.headerImage.setTag(null);
        this.likeLayout.setTag(null);
        this.replyLayout.setTag(null);
        this.subCommentCountText.setTag(null);
        this.likeCountText.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView14 = (View) bindings[14];
        this.mboundView14.setTag(null);
        this.ratingBar.setTag(null);
        this.contentText.setTag(null);
        this.timeText.setTag(null);
        this.divider.setTag(null);
        this.replyCountText.setTag(null);
        this.likeIcon.setTag(null);
        this.nameText.setTag(null);
        // Links this binding to the root view so it can be looked up from that view later.
        setRootTag(root);
        // listeners
        mCallback1 = new OnClickListener(this, 1);
        mCallback2 = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is used by no setter and no field change, and every mask tested in
            // executeBindings (0xe1, 0x81, 0xa1, 0xc1, 0x90, 0x80) includes it, so the next pass
            // rewrites every view and attaches the click listeners.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or observed change until executeBindings takes and clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Routes a variable to its typed setter by id; an unknown id returns false and changes
        // nothing, while a wrong object type for a known id throws ClassCastException at the cast.
        if (257 == variableId) {
            setFilmCommentVo((FilmCommentVo) variable);
        } else if (308 == variableId) {
            setLikeClickListener((com.quanonix.mvvm.adapter.listener.OnClickListener) variable);
        } else if (222 == variableId) {
            setPosition((Integer) variable);
        } else if (147 == variableId) {
            setReplyClickListener((com.quanonix.mvvm.adapter.listener.OnClickListener) variable);
        } else if (210 == variableId) {
            setSkin((Skin) variable);
        } else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFilmCommentVo(@Nullable FilmCommentVo FilmCommentVo) {
        // Moves the observer at local slot 0 onto this view model, so its later property changes
        // reach onFieldChange.
        updateRegistration(0, FilmCommentVo);
        this.mFilmCommentVo = FilmCommentVo;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(257);
        super.requestRebind();
    }
    @Override
    public void setLikeClickListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener LikeClickListener) {
        // Bit 0x2 is in none of the masks executeBindings tests, so a new like listener changes no
        // view; it is read only when likeLayout is tapped.
        this.mLikeClickListener = LikeClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(308);
        super.requestRebind();
    }
    @Override
    public void setPosition(@Nullable Integer Position) {
        // Bit 0x4 selects no view update; the position is read only at tap time and passed to
        // whichever listener fires.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(222);
        super.requestRebind();
    }
    @Override
    public void setReplyClickListener(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener ReplyClickListener) {
        // Like the like listener, bit 0x8 drives no view write; the reply listener is read when
        // replyLayout is tapped.
        this.mReplyClickListener = ReplyClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(147);
        super.requestRebind();
    }
    @Override
    public void setSkin(@Nullable Skin Skin) {
        // Bit 0x10 makes the next pass fetch the skin's comment selector again and apply it to
        // likeCountText, replyCountText and likeIcon.
        this.mSkin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the view model, is observed; any other slot reports no change, so no rebind
        // follows.
        switch (localFieldId) {
            case 0 :
                return onChangeVo((FilmCommentVo) object, fieldId);
        }
        return false;
    }
    /**
     * Maps a view model property id to dirty bits. Id 0 (the whole object) sets 0x1, which
     * refreshes every view-model-driven view. Id 221 sets 0x20, which re-reads only the like
     * status with its icon and colours (mask 0xa1). Id 172 sets 0x40, which re-reads only the like
     * count (mask 0xc1). Any other id returns false.
     */
    private boolean onChangeVo(FilmCommentVo Vo, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 221) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 172) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock, so a setter that runs during this pass sets
        // fresh bits for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String filmCommentVoSubCommentCount = null;
        java.lang.String filmCommentVoShowName = null;
        int filmCommentVoSubCommentMboundView0AndroidColorB1MboundView0AndroidColorWhite = 0;
        int filmCommentVoLikeStatusLikeCountTextAndroidColorSkinThemeColorLikeCountTextAndroidColorT2 = 0;
        boolean filmCommentVoFristSubComment = false;
        boolean filmCommentVoSubComment = false;
        boolean filmCommentVoSubCommentNot = false;
        int filmCommentVoSubCommentViewGONEViewVISIBLE = 0;
        int filmCommentVoSubCommentNotViewGONEViewVISIBLE = 0;
        com.quanonix.mvvm.adapter.listener.OnClickListener likeClickListener = mLikeClickListener;
        boolean filmCommentVoLikeStatus = false;
        java.lang.String filmCommentVoLikeCount = null;
        java.lang.String filmCommentVoContent = null;
        java.lang.String filmCommentVoShowTime = null;
        com.quanonix.mvvm.adapter.listener.OnClickListener replyClickListener = mReplyClickListener;
        int filmCommentVoRateIntValue = 0;
        java.lang.String filmCommentVoHeaderImageUrl = null;
        int filmCommentVoFristSubCommentViewVISIBLEViewGONE = 0;
        boolean filmCommentVoOwner = false;
        int filmCommentVoOwnerViewVISIBLEViewGONE = 0;
        int filmCommentVoLikeStatusLikeIconAndroidColorSkinThemeColorLikeIconAndroidColorBtNextEnable = 0;
        // Each variable is read once into a local, so the whole pass works from one snapshot even
        // if a setter runs meanwhile.
        com.quanonix.ticket.app.presenter.vModel.FilmCommentVo filmCommentVo = mFilmCommentVo;
        Integer pos = mPosition;
        SkinSelectorModule skinTvCommentSelector = null;
        com.quanonix.ticket.app.base.Skin skin = mSkin;
        java.lang.String filmCommentVoLikeStatusLikeIconAndroidStringIconfYizanhdLikeIconAndroidStringIconfZanhd = null;

        // 0xe1 covers a new view model (0x1), its two observed properties (0x20, 0x40) and a full
        // invalidate (0x80); a skin-only change skips this block.
        if ((dirtyFlags & 0xe1L) != 0) {
            // With a null view model the getters are skipped and the defaults apply: sub comment
            // false, so the rating bar, divider and sub comment count show on a white background;
            // owner false, so likeLayout is GONE; first sub comment false, so mboundView1 is GONE.
            if ((dirtyFlags & 0x81L) != 0) {
                    if (filmCommentVo != null) {
                        filmCommentVoSubCommentCount = filmCommentVo.getsubCommentCount();
                        filmCommentVoShowName = filmCommentVo.getShowName();
                        filmCommentVoFristSubComment = filmCommentVo.isFristSubComment();
                        filmCommentVoContent = filmCommentVo.getContent();
                        filmCommentVoShowTime = filmCommentVo.getShowTime();
                        filmCommentVoRateIntValue = filmCommentVo.getRateIntValue();
                        filmCommentVoSubComment = filmCommentVo.isSubComment();
                        filmCommentVoHeaderImageUrl = filmCommentVo.getHeaderImageUrl();
                        filmCommentVoOwner = filmCommentVo.isOwner();
                    }
                    if((dirtyFlags & 0x81L) != 0) {
                            if(filmCommentVoFristSubComment) {
                                    dirtyFlags |= 0x2000L;
                            } else {
                                    dirtyFlags |= 0x1000L;
                            }
                    }
                    if((dirtyFlags & 0x81L) != 0) {
                            if(filmCommentVoSubComment) {
                                    dirtyFlags |= 0x200L;
                                    dirtyFlags |= 0x200000L;
                            } else {
                                    dirtyFlags |= 0x100L;
                                    dirtyFlags |= 0x100000L;
                            }
                    }
                    if((dirtyFlags & 0x81L) != 0) {
                            if(filmCommentVoOwner) {
                                    dirtyFlags |= 0x80000L;
                            } else {
                                    dirtyFlags |= 0x40000L;
                            }
                    }

                    filmCommentVoFristSubCommentViewVISIBLEViewGONE = filmCommentVoFristSubComment ? android.view.View.VISIBLE : android.view.View.GONE;
                    filmCommentVoSubCommentNot = !filmCommentVoSubComment;
                    filmCommentVoSubCommentViewGONEViewVISIBLE = filmCommentVoSubComment ? android.view.View.GONE : android.view.View.VISIBLE;
                    // Sub comments get colour b1 as the row background, top-level comments get
                    // white.
                    filmCommentVoSubCommentMboundView0AndroidColorB1MboundView0AndroidColorWhite = filmCommentVoSubComment ? getColorFromResource(mboundView0, R.color.b1) : getColorFromResource(mboundView0, R.color.white);
                    filmCommentVoOwnerViewVISIBLEViewGONE = filmCommentVoOwner ? android.view.View.VISIBLE : android.view.View.GONE;

                    if ((dirtyFlags & 0x81L) != 0) {
                            if(filmCommentVoSubCommentNot) {
                                    dirtyFlags |= 0x20000L;
                            } else {
                                    dirtyFlags |= 0x10000L;
                            }
                    }
                    // Because subCommentNot is the negation, mboundView14 ends up VISIBLE only
                    // when the comment is a sub comment.
                    filmCommentVoSubCommentNotViewGONEViewVISIBLE = filmCommentVoSubCommentNot ? android.view.View.GONE : android.view.View.VISIBLE;
            }
            // Runs for a new view model, a change of property 221 or an invalidate. A true like
            // status gives skinThemeColor to both the count text and the icon plus the
            // iconf_yizanhd glyph string; false gives t2 to the text, bt_next_enable to the icon
            // and the iconf_zanhd glyph.
            if ((dirtyFlags & 0xa1L) != 0) {
                    if (filmCommentVo != null) {
                        filmCommentVoLikeStatus = filmCommentVo.getLikeStatus();
                    }
                    if ((dirtyFlags & 0xa1L) != 0) {
                            if(filmCommentVoLikeStatus) {
                                    dirtyFlags |= 0x800L;
                                    dirtyFlags |= 0x8000L;
                                    dirtyFlags |= 0x800000L;
                            } else {
                                    dirtyFlags |= 0x400L;
                                    dirtyFlags |= 0x4000L;
                                    dirtyFlags |= 0x400000L;
                            }
                    }

                    filmCommentVoLikeStatusLikeCountTextAndroidColorSkinThemeColorLikeCountTextAndroidColorT2 = filmCommentVoLikeStatus ? getColorFromResource(likeCountText, R.color.skinThemeColor) : getColorFromResource(likeCountText, R.color.t2);
                    filmCommentVoLikeStatusLikeIconAndroidColorSkinThemeColorLikeIconAndroidColorBtNextEnable = filmCommentVoLikeStatus ? getColorFromResource(likeIcon, R.color.skinThemeColor) : getColorFromResource(likeIcon, R.color.bt_next_enable);
                    filmCommentVoLikeStatusLikeIconAndroidStringIconfYizanhdLikeIconAndroidStringIconfZanhd = filmCommentVoLikeStatus ? likeIcon.getResources().getString(R.string.iconf_yizanhd) : likeIcon.getResources().getString(R.string.iconf_zanhd);
            }
            // The like count is re-read for a new view model, property 172 or an invalidate; a
            // null view model leaves it null.
            if ((dirtyFlags & 0xc1L) != 0) {
                    if (filmCommentVo != null) {
                        filmCommentVoLikeCount = filmCommentVo.getLikeCount();
                    }
            }
        }
        // A null skin leaves the selector null, and that null is still passed to setSkinSelector
        // for all three views.
        if ((dirtyFlags & 0x90L) != 0) {
            if(skin != null) {
                skinTvCommentSelector = skin.getSkinTvCommentSelector();
            }
        }

        // The write phase mirrors the read masks, so a view is written only when the values it
        // depends on were recomputed above.
        if ((dirtyFlags & 0x81L) != 0) {
                BindingAdapters.setImageUrl(this.headerImage, filmCommentVoHeaderImageUrl);
                this.likeLayout.setVisibility(filmCommentVoOwnerViewVISIBLEViewGONE);
                TextViewBindingAdapter.setText(this.subCommentCountText, filmCommentVoSubCommentCount);
                this.subCommentCountText.setVisibility(filmCommentVoSubCommentViewGONEViewVISIBLE);
                ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(filmCommentVoSubCommentMboundView0AndroidColorB1MboundView0AndroidColorWhite));
                this.mboundView1.setVisibility(filmCommentVoFristSubCommentViewVISIBLEViewGONE);
                this.mboundView14.setVisibility(filmCommentVoSubCommentNotViewGONEViewVISIBLE);
                this.ratingBar.setProgress(filmCommentVoRateIntValue);
                this.ratingBar.setVisibility(filmCommentVoSubCommentViewGONEViewVISIBLE);
                TextViewBindingAdapter.setText(this.contentText, filmCommentVoContent);
                TextViewBindingAdapter.setText(this.timeText, filmCommentVoShowTime);
                this.divider.setVisibility(filmCommentVoSubCommentViewGONEViewVISIBLE);
                TextViewBindingAdapter.setText(this.nameText, filmCommentVoShowName);
        }
        // The listeners are attached only on a full invalidate, which the constructor triggers
        // once; the callback objects are final, so later passes can leave them in place.
        if ((dirtyFlags & 0x80L) != 0) {
                this.likeLayout.setOnClickListener(mCallback1);
                this.replyLayout.setOnClickListener(mCallback2);
        }
        // Likes get their own mask so a property 172 change rewrites only this text and leaves the
        // rest of the row untouched.
        if ((dirtyFlags & 0xc1L) != 0) {
                TextViewBindingAdapter.setText(this.likeCountText, filmCommentVoLikeCount);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
                this.likeCountText.setTextColor(filmCommentVoLikeStatusLikeCountTextAndroidColorSkinThemeColorLikeCountTextAndroidColorT2);
                TextViewBindingAdapter.setText(this.likeIcon, filmCommentVoLikeStatusLikeIconAndroidStringIconfYizanhdLikeIconAndroidStringIconfZanhd);
                this.likeIcon.setTextColor(filmCommentVoLikeStatusLikeIconAndroidColorSkinThemeColorLikeIconAndroidColorBtNextEnable);
        }
        if ((dirtyFlags & 0x90L) != 0) {
                BindingAdapters.setSkinSelector(this.likeCountText, skinTvCommentSelector);
                BindingAdapters.setSkinSelector(this.replyCountText, skinTvCommentSelector);
                BindingAdapters.setSkinSelector(this.likeIcon, skinTvCommentSelector);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        boolean listenerBooleanJavaLangObjectNull = false;
        // Listeners and position are read at tap time, so the latest setter values apply even
        // though those setters write no views.
        com.quanonix.mvvm.adapter.listener.OnClickListener likeClickListener = mLikeClickListener;
        com.quanonix.mvvm.adapter.listener.OnClickListener replyClickListener = mReplyClickListener;
        Integer position = mPosition;

        // sourceId is the id each OnClickListener was given in the constructor; a null listener
        // makes the tap do nothing, and a null position is passed on as is.
        switch(sourceId) {
            case 1: {
                listenerBooleanJavaLangObjectNull = (likeClickListener) != (null);
                if (listenerBooleanJavaLangObjectNull) {
                    likeClickListener.onClick((position));
                }
                break;
            }
            case 2: {
                listenerBooleanJavaLangObjectNull = (replyClickListener) != (null);
                if (listenerBooleanJavaLangObjectNull) {
                    replyClickListener.onClick((position));
                }
                break;
            }
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}
