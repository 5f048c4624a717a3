/*
 * Declares the ten variables a two-text-button header can bind, with no views of its own: three
 * click listeners (clean, history and general), a Skin, and six strings (title, subtitle, price,
 * text, hint and empty text). Each variable has a getter that reads its protected field and an
 * abstract setter, so the concrete binding decides how a new value marks it dirty and which views
 * show it. A screen sets only the variables it uses, and the others stay null.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.include_header_two_text_button as its screens use it.
 */
public abstract class HeaderTwoTextButtonBinding extends ViewDataBinding {

    @Nullable
    protected android.view.View.OnClickListener mCleanClickListener;
    @Nullable
    protected String mEmptyText;
    @Nullable
    protected String mHint;
    @Nullable
    protected android.view.View.OnClickListener mHistoryClickListener;
    @Nullable
    protected com.quanonix.ticket.app.base.Skin mSkin;
    @Nullable
    protected String mText;
    @Nullable
    protected String mTitle;
    @Nullable
    protected String mSubtitle;
    @Nullable
    protected String mPrice;
    @Nullable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * No views are passed up. The subclass casts and keeps its views itself from its own bindings
     * array.
     */
    protected HeaderTwoTextButtonBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public android.view.View.OnClickListener getCleanClickListener() {
        return mCleanClickListener;
    }

    public abstract void setCleanClickListener(@Nullable android.view.View.OnClickListener cleanClickListener);

    @Nullable
    public String getEmptyText() {
        return mEmptyText;
    }

    public abstract void setEmptyText(@Nullable String emptyText);

    @Nullable
    public String getHint() {
        return mHint;
    }

    public abstract void setHint(@Nullable String hint);

    @Nullable
    public android.view.View.OnClickListener getHistoryClickListener() {
        return mHistoryClickListener;
    }

    public abstract void setHistoryClickListener(@Nullable android.view.View.OnClickListener historyClickListener);

    @Nullable
    public com.quanonix.ticket.app.base.Skin getSkin() {
        return mSkin;
    }

    public abstract void setSkin(@Nullable com.quanonix.ticket.app.base.Skin skin);

    @Nullable
    public String getText() {
        return mText;
    }

    /**
     * text and hint are separate fields, so setting one leaves the other as it was.
     */
    public abstract void setText(@Nullable String text);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public String getPrice() {
        return mPrice;
    }

    public abstract void setPrice(@Nullable String price);

    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    /**
     * Several listeners can be set at once; each setter replaces only its own field.
     */
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);

}
