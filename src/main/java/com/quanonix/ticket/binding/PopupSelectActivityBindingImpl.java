/*
 * Binds the activity picker popup by pushing the item layout and the adapter module into its list
 * view. Both setters mark the same bit as invalidateAll. executeBindings ignores which bits are
 * set, so every pass rewrites both values.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ListView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.R;

/**
 * Binds R.layout.popup_select_activity.
 */
public class PopupSelectActivityBindingImpl extends PopupSelectActivityBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Indexes 1 to 3 of the mapped bindings become cancel, confirm and the list, matching the
        // order of the superclass constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.btn_cancel, 1);
        sViewsWithIds.put(R.id.btn_confirm, 2);
        sViewsWithIds.put(R.id.list_view, 3);
    }

    private long mDirtyFlags = -1L;

    public PopupSelectActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private PopupSelectActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[1], (View) bindings[2], (ListView) bindings[3]);
        ((View) bindings[0]).setTag(null);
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
        // Always false, so the item layout and the adapter can only be set through the typed
        // setters.
        return false;
    }

    @Override
    public void setItemLayout(int itemLayout) {
        this.mItemLayout = itemLayout;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public void setAdapter(@Nullable AdapterModule adapter) {
        this.mAdapter = adapter;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are cleared before the writes, so a setter called during them sets the bit
        // again and a later pass picks up its value.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // The item layout goes to the list before the adapter, in the same order on every pass,
        // and a null adapter is handed on as it is.
        AdapterBindings.setItemLayout(this.listView, mItemLayout);
        AdapterBindings.setAdapter(this.listView, mAdapter);
    }
}
