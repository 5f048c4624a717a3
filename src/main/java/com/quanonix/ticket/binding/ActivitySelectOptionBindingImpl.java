/*
 * Shows a title string above the options list. setTitle stores it, sets bit 2, notifies property
 * 141 and requests a rebind. executeBindings clears the bits and writes mTitle into the title view
 * on every pass, without checking which bit was set. No observables are watched, so changes come
 * only through setTitle.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;

/**
 * Binds R.layout.activity_select_option: the title over the options list.
 */
public class ActivitySelectOptionBindingImpl extends ActivitySelectOptionBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Indexes into the mapped array: the root is 0, the list 1 and the title 2, hence the size
        // 3 below.
        sViewsWithIds.put(R.id.listview_options, 1);
        sViewsWithIds.put(R.id.tv_select_option_title, 2);
    }

    @NonNull
    public final android.widget.TextView tvSelectOptionTitle;

    private long mDirtyFlags = -1L;

    public ActivitySelectOptionBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ActivitySelectOptionBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable slots, matching onFieldChange always answering false.
        super(bindingComponent, root, 0
                , (android.widget.ListView) bindings[1]);
        ((View) bindings[0]).setTag(null);
        this.tvSelectOptionTitle = (android.widget.TextView) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigned, not ORed; executeBindings reads none of the bits, and only whether any are
            // set matters to hasPendingBindings.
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
        // Any id but 141, the one setTitle notifies, returns false and stores nothing.
        if (141 == variableId) {
            setTitle((String) variable);
            return true;
        }
        return false;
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
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // A null title leaves the view empty.
        this.tvSelectOptionTitle.setText(mTitle);
    }
}
