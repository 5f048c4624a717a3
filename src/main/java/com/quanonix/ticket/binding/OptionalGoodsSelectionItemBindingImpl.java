/*
 * Shows the name of one good in an optional combo's selection list. setItem stores the adapter
 * item in the inherited item field, sets a dirty bit and requests a rebind. executeBindings then
 * writes the good's name into the one bound label. No observables are registered, so a change
 * inside the item shows only after setItem or invalidateAll is called again.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.ui.adapter.OptionalGoodSelectionAdapter;

/**
 * Binds R.layout.optional_goods_selection_item: one good a category of an optional combo offers, by
 * its name.
 */
public class OptionalGoodsSelectionItemBindingImpl extends OptionalGoodsSelectionItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no ids, the one bound label is found by mapBindings and lands in slot 1 of the
     * two-entry array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.TextView mboundView1;

    private long mDirtyFlags = -1L;

    public OptionalGoodsSelectionItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private OptionalGoodsSelectionItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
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
        if (com.quanonix.ticket.BR.item == variableId) {
            setItem((OptionalGoodSelectionAdapter.Item) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setItem(@Nullable OptionalGoodSelectionAdapter.Item item) {
        // Writes the field declared in the superclass, which executeBindings reads back.
        this.item = item;
        synchronized (this) {
            // Bit 0x2 marks the item and 0x1 a full rebind, but executeBindings only checks for
            // any set bit, so either one rewrites the label.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered, so there is never a field change to handle here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final OptionalGoodSelectionAdapter.Item item = this.item;
        if (dirtyFlags != 0) {
            // A null item, or one with no good, clears the label instead of failing.
            this.mboundView1.setText(item == null || item.good == null ? null : item.good.getGoodsName());
        }
    }
}
