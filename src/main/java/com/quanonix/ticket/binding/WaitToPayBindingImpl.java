/*
 * Concrete binding for include_wait_to_pay that tracks changes to its three values as bits in
 * mDirtyFlags and rewrites only the affected views in executeBindings. Value text uses bit 0x1,
 * label text 0x2, the show flag 0x4 and invalidateAll 0x8. Each update checks a mask of its own
 * bit plus 0x8, so a full invalidation refreshes everything while a single setter touches only its
 * own view. The three views are kept in private fields resolved from positions 0 to 2 of the
 * mapped bindings array.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;


public class WaitToPayBindingImpl extends WaitToPayBinding {
    @Nullable
    private static final IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No id map is needed because all three views are located through their binding tags.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView labelView;
    @NonNull
    private final TextView valueView;

    public WaitToPayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings returns 3 entries, cast by position to the root layout, the label view and
        // the value view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WaitToPayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes 0 local fields, so no observable object is watched, and onFieldChange below never
        // reports a change.
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Clears each view's binding tag once the view has been captured.
        this.rootLayout.setTag(null);
        this.labelView = (android.widget.TextView) bindings[1];
        this.labelView.setTag(null);
        this.valueView = (android.widget.TextView) bindings[2];
        this.valueView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 alone suffices because each mask in executeBindings (0xa, 0x9, 0xc) includes
                // it.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
          // Each id matches the one its setter passes to notifyPropertyChanged; an unknown id
          // returns false and changes nothing.
          if (267 == variableId) {
            setValueText((String) variable);
        }
        else if (77 == variableId) {
            setLabelText((String) variable);
        }
        else if (241 == variableId) {
            setShowValue((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setValueText(@Nullable String ValueText) {
        this.mValueText = ValueText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(267);
        super.requestRebind();
    }
    @Override
    public void setLabelText(@Nullable String LabelText) {
        this.mLabelText = LabelText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }
    @Override
    public void setShowValue(@Nullable Boolean ShowValue) {
        this.mShowValue = ShowValue;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(241);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reads and clears the flags under the lock, so changes made during binding schedule
        // another pass rather than being dropped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String valueText = mValueText;
        java.lang.String labelText = mLabelText;
        java.lang.Boolean showValue = mShowValue;

        int showValueVisibleGone = 0;
        boolean showValueGetValue = false;

        if ((dirtyFlags & 0xcL) != 0) {
            // A null show flag unboxes to false, giving GONE.
            showValueGetValue = ViewDataBinding.safeUnbox(showValue);
            if((dirtyFlags & 0xcL) != 0) {
                if(showValueGetValue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                showValueVisibleGone = (showValueGetValue) ? android.view.View.VISIBLE : android.view.View.GONE;
        }

        // Example: after setValueText alone the flags are 0x1; 0x1 & 0xa is 0, so the label is
        // left alone, 0x1 & 0x9 is 1, so the value text is written, and 0x1 & 0xc is 0, so
        // visibility stays.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.labelView, labelText);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.valueView, valueText);
        }
        // Only the value view is hidden or shown; the label stays visible in every state.
        if ((dirtyFlags & 0xcL) != 0) {

            this.valueView.setVisibility(showValueVisibleGone);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
