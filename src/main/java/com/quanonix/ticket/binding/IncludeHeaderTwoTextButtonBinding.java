/*
 * Binds the two-text-button header for two different uses by turning each part on or off according
 * to which variables are set. Setters store values and mark bit 0x2, and executeBindings, on any
 * pending bit, copies every stored value into the six numbered views. Each part's visibility comes
 * from whether its values are null. Only skin and title can be set through setVariable, by ids 210
 * and 141; the other setters must be called directly.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds R.layout.include_header_two_text_button.
 */
public class IncludeHeaderTwoTextButtonBinding extends HeaderTwoTextButtonBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * The six child views are kept privately in layout order: 1 to 3 show title, subtitle and
     * price; 4 shows the text with its hint; 5 is the clean control; 6 shows the empty text and
     * takes the history action.
     */
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final View mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    private long mDirtyFlags = -1L;

    public IncludeHeaderTwoTextButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the root at index 0 plus six children at indices 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private IncludeHeaderTwoTextButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots, so onFieldChange returns false whatever it is given.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (View) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning 0x1 discards pending bits, which does no harm because any nonzero value
            // redraws everything.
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
        // 210 and 141 are the same ids that setSkin and setTitle pass to notifyPropertyChanged.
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
    public void setCleanClickListener(@Nullable android.view.View.OnClickListener cleanClickListener) {
        this.mCleanClickListener = cleanClickListener;
        synchronized (this) {
            // Every setter ORs in the same bit 0x2, so several setters called before the pending
            // rebind runs share one pass.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setEmptyText(@Nullable String emptyText) {
        this.mEmptyText = emptyText;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setHint(@Nullable String hint) {
        this.mHint = hint;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setHistoryClickListener(@Nullable android.view.View.OnClickListener historyClickListener) {
        this.mHistoryClickListener = historyClickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable com.quanonix.ticket.app.base.Skin skin) {
        this.mSkin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        // Skin and title also notify property-change listeners of this binding; the other setters
        // do not.
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setText(@Nullable String text) {
        this.mText = text;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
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
    public void setSubtitle(@Nullable String subtitle) {
        this.mSubtitle = subtitle;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setPrice(@Nullable String price) {
        this.mPrice = price;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing the flags under one lock keeps the bit of a setter that runs
            // concurrently for the next pass.
            mDirtyFlags = 0;
        }
        if (dirtyFlags != 0) {
            // The price-detail popup gives title, subtitle and price and closes on a tap; the
            // phone screen gives the number with its hint, a clean icon and the history entry.
            this.mboundView1.setText(mTitle);
            this.mboundView2.setText(mSubtitle);
            this.mboundView3.setText(mPrice);
            // the phone screen gives none of the three: their row takes no room there
            ((View) this.mboundView1.getParent()).setVisibility(mTitle != null || mSubtitle != null || mPrice != null ? View.VISIBLE : View.GONE);
            // The root takes mClickListener, so a tap on the header that no clickable child
            // consumes reaches it; a null value removes it.
            getRoot().setOnClickListener(mClickListener);
            this.mboundView4.setText(mText);
            this.mboundView4.setHint(mHint);
            // The view is visible if either value is non-null. With text null and a hint set, it
            // shows only the hint; with both null, it takes no room.
            this.mboundView4.setVisibility(mText != null || mHint != null ? View.VISIBLE : View.GONE);
            this.mboundView5.setOnClickListener(mCleanClickListener);
            // The clean control shows only while its listener is set, so clearing the listener
            // also hides it.
            this.mboundView5.setVisibility(mCleanClickListener != null ? View.VISIBLE : View.GONE);
            this.mboundView6.setText(mEmptyText);
            this.mboundView6.setOnClickListener(mHistoryClickListener);
            // The view shows when either its text or its history listener is given. A history
            // listener with null empty text gives a visible, blank view that can still be tapped.
            this.mboundView6.setVisibility(mEmptyText != null || mHistoryClickListener != null ? View.VISIBLE : View.GONE);
        }
    }
}
