/*
 * Fills in CinemaMapBinding for one layout. The constructor locates the root, a title text with no
 * id and the two id-tagged views, then calls invalidateAll so the first pass binds everything.
 * setTitle, called directly or through setVariable, stores the title, marks it dirty and requests
 * a rebind. executeBindings then takes and clears the dirty bits under the lock and writes the
 * title into the text view.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.quanonix.ticket.R;

/**
 * Binds R.layout.activity_cinema_map. Dirty bits: 0x1 is the title, 0x2 a full rebind.
 */
public class CinemaPositionBinding extends CinemaMapBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array; slot 0 is the root and slot 1 the
        // title text, which is not listed.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.address_view, 2);
        sViewsWithIds.put(R.id.map_view, 3);
    }

    @NonNull
    private final android.widget.TextView mboundView1;

    /**
     * Starts all ones, so everything reads dirty until the constructor's invalidateAll sets it to
     * the full-rebind bit.
     */
    private long mDirtyFlags = -1L;

    public CinemaPositionBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the slot count: root, title text, address and map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private CinemaPositionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (com.amap.api.maps2d.MapView) bindings[3]);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
        boolean variableSet = true;
        if (com.quanonix.ticket.BR.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.mTitle = title;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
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
            mDirtyFlags = 0;
        }
        // 0x3 covers a title change or a full rebind. After setTitle the snapshot is 0x1, 0x1 &
        // 0x3 is nonzero, and the text is written.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, mTitle);
        }
    }
}
