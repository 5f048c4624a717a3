/*
 * Implements the right-text header. The constructor maps the root and three child views. Each
 * setter stores its value in the base-class field, flags the binding dirty and requests a rebind,
 * and executeBindings redraws the left listener, title and right text together. Right text, skin
 * and title also notify observers under the ids setVariable accepts for them. setHint keeps mHint
 * and forwards to setRightText, so between the two calls the last one decides the shown text.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds R.layout.include_mvvm_header_width_right_text.
 */
public class IncludeMvvmHeaderWidthRightTextBindingImpl extends IncludeMvvmHeaderWidthRightTextBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final View mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    /**
     * Starts with all bits set so the first pass binds; any nonzero value redraws everything.
     */
    private long mDirtyFlags = -1L;

    public IncludeMvvmHeaderWidthRightTextBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root, then the left icon, title and right text at indices 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IncludeMvvmHeaderWidthRightTextBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local fields, so only setters and invalidateAll change the views.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (View) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Only three ids are routed: 181 to right text, 210 to skin and 141 to title. Hint and the
        // four listeners must be set through their setters, and any other id returns false.
        if (181 == variableId) {
            setRightText((String) variable);
            return true;
        }
        if (210 == variableId) {
            setSkin((com.quanonix.ticket.app.base.Skin) variable);
            return true;
        }
        if (141 == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setHint(@Nullable String hint) {
        // The header's hint variable (181) is its right text.
        this.mHint = hint;
        // Afterwards mHint and mRightText hold the same value, but a later setRightText changes
        // the shown text and leaves mHint as it was.
        setRightText(hint);
    }

    @Override
    public void setLeftAction(@Nullable android.view.View.OnClickListener leftAction) {
        // The listener setters flag a rebind but notify no observers, unlike right text, skin and
        // title.
        this.mLeftAction = leftAction;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setLeftClickListener(@Nullable android.view.View.OnClickListener leftClickListener) {
        this.mLeftClickListener = leftClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setRightAction(@Nullable android.view.View.OnClickListener rightAction) {
        this.mRightAction = rightAction;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setRightClickListener(@Nullable android.view.View.OnClickListener rightClickListener) {
        this.mRightClickListener = rightClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setRightText(@Nullable String rightText) {
        this.mRightText = rightText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable com.quanonix.ticket.app.base.Skin skin) {
        this.mSkin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so a setter racing this pass leaves its
        // bit for the next one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Any pending bit redraws every view, and with nothing pending the views stay as they are.
        if (dirtyFlags != 0) {
            // The left icon goes back through whichever listener the screen gave; the right text
            // is its action label.
            this.mboundView1.setOnClickListener(mLeftClickListener != null ? mLeftClickListener : mLeftAction);
            this.mboundView2.setText(mTitle);
            this.mboundView3.setText(mRightText);
            // Each ClickListener wins over its Action. For example, with rightAction set and
            // rightClickListener null a tap runs rightAction; with both set only
            // rightClickListener runs, and with both null the text gets a null listener.
            this.mboundView3.setOnClickListener(mRightClickListener != null ? mRightClickListener : mRightAction);
        }
    }
}
