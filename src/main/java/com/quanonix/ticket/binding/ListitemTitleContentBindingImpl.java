/*
 * Fills the listitem_title_content row: a LinearLayout holding a subtitle TextView and a title
 * TextView. Each setter stores its string, sets its dirty bit (0x1 for title, 0x2 for subtitle)
 * and requests a rebind. executeBindings writes a TextView only when its bit or the
 * full-invalidate bit 0x4 is set. No observable is tracked, so onFieldChange always returns false.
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


public class ListitemTitleContentBindingImpl extends ListitemTitleContentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    // views
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;

    public ListitemTitleContentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root layout at 0, the subtitle at 1 and the title at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListitemTitleContentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
        );
        this.containerLayout = (LinearLayout) bindings[0];
        this.containerLayout.setTag(null);
        // Slot 1 is the subtitle and slot 2 the title here, the reverse of
        // ListitemSubGoodBindingImpl.
        this.subtitleView = (TextView) bindings[1];
        this.subtitleView.setTag(null);
        this.titleView = (TextView) bindings[2];
        this.titleView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 falls in both masks, 0x5 and 0x6, so the first pass writes both texts,
                // as null if they are unset.
                mDirtyFlags = 0x4L;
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
        // Id 141 goes to setSubtitle and 143 to setTitle. Any other id returns false.
        if (141 == variableId) {
            setSubtitle((String) variable);
        }
        else if (143 == variableId) {
            setTitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.mSubtitle = Subtitle;
        synchronized(this) {
            // Subtitle uses bit 0x2, which only the 0x6 mask in executeBindings checks.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(141);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.mTitle = Title;
        synchronized(this) {
            // Title uses bit 0x1, which only the 0x5 mask in executeBindings checks.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(143);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are copied and cleared under the lock, so a setter running during the bind
            // keeps its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String subtitle = mSubtitle;
        java.lang.String title = mTitle;
        // Example: after setTitle alone, the bits are 0x1. 0x1 & 0x6 is 0, so the subtitle is
        // skipped, and 0x1 & 0x5 is nonzero, so only the title is written.
        if ((dirtyFlags & 0x6L) != 0) {

            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): subtitle
        flag 2 (0x4L): null
    flag mapping end*/
}
