/*
 * Declares the variables a right-text header binding exposes: hint, title, right text, skin, and a
 * left and right click listener pair each. Every variable is a protected field with a public
 * getter and an abstract setter. A subclass stores values in these fields and redraws its views
 * from them, and the getters return whatever was last stored, or null before any set.
 */
package com.quanonix.ticket.binding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binding of R.layout.include_mvvm_header_width_right_text as its screens use it.
 */
public abstract class IncludeMvvmHeaderWidthRightTextBinding extends ViewDataBinding {

    @Nullable
    protected String mHint;
    /**
     * Left and right clicks each come as two separate variables, an action and a click listener.
     * The getters never combine them; each returns only what its own setter stored.
     */
    @Nullable
    protected android.view.View.OnClickListener mLeftAction;
    @Nullable
    protected android.view.View.OnClickListener mLeftClickListener;
    @Nullable
    protected android.view.View.OnClickListener mRightAction;
    @Nullable
    protected android.view.View.OnClickListener mRightClickListener;
    @Nullable
    protected String mRightText;
    @Nullable
    protected com.quanonix.ticket.app.base.Skin mSkin;
    @Nullable
    protected String mTitle;

    /**
     * localFieldCount tells ViewDataBinding how many observable fields the subclass may register.
     */
    protected IncludeMvvmHeaderWidthRightTextBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @Nullable
    public String getHint() {
        return mHint;
    }

    /**
     * Each setter is abstract, so whether setting a value also notifies observers or schedules a
     * rebind is up to the subclass.
     */
    public abstract void setHint(@Nullable String hint);

    @Nullable
    public android.view.View.OnClickListener getLeftAction() {
        return mLeftAction;
    }

    public abstract void setLeftAction(@Nullable android.view.View.OnClickListener leftAction);

    @Nullable
    public android.view.View.OnClickListener getLeftClickListener() {
        return mLeftClickListener;
    }

    public abstract void setLeftClickListener(@Nullable android.view.View.OnClickListener leftClickListener);

    @Nullable
    public android.view.View.OnClickListener getRightAction() {
        return mRightAction;
    }

    public abstract void setRightAction(@Nullable android.view.View.OnClickListener rightAction);

    @Nullable
    public android.view.View.OnClickListener getRightClickListener() {
        return mRightClickListener;
    }

    public abstract void setRightClickListener(@Nullable android.view.View.OnClickListener rightClickListener);

    @Nullable
    public String getRightText() {
        return mRightText;
    }

    public abstract void setRightText(@Nullable String rightText);

    @Nullable
    public com.quanonix.ticket.app.base.Skin getSkin() {
        return mSkin;
    }

    public abstract void setSkin(@Nullable com.quanonix.ticket.app.base.Skin skin);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setTitle(@Nullable String title);

}
