/*
 * Fills one area entry of a seat map legend with an icon, the area name and a price. setAreaVo and
 * setAreaPosition each store their value and set bit 0x2, invalidateAll sets 0x1, and
 * executeBindings redraws all three views whenever any bit is set. Only the AreaInfoVo is read
 * during binding. The views have no ids and are found by their binding tags, which the constructor
 * clears once each view is held.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds R.layout.item_seat_table_area_price.
 */
public class ItemSeatTableAreaPriceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings finds the root and the three bound views by the binding tags in
     * the layout, filling slots 0 to 3.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    protected com.quanonix.ticket.app.presenter.vModel.AreaInfoVo mAreaVo;
    @Nullable
    protected Integer mAreaPosition;

    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    private long mDirtyFlags = -1L;

    public ItemSeatTableAreaPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSeatTableAreaPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        // Clears the binding tag the mapping used, so the view's tag is free once the field holds
        // it.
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
        if (com.quanonix.ticket.BR.areaVo == variableId) {
            setAreaVo((com.quanonix.ticket.app.presenter.vModel.AreaInfoVo) variable);
            return true;
        }
        if (com.quanonix.ticket.BR.areaPosition == variableId) {
            setAreaPosition((Integer) variable);
            return true;
        }
        return false;
    }

    public void setAreaVo(@Nullable com.quanonix.ticket.app.presenter.vModel.AreaInfoVo areaVo) {
        this.mAreaVo = areaVo;
        synchronized (this) {
            // Both setters share 0x2 while invalidateAll uses 0x1; executeBindings only tests for
            // any bit, so the choice does not change what is redrawn.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setAreaPosition(@Nullable Integer areaPosition) {
        this.mAreaPosition = areaPosition;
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
            mDirtyFlags = 0;
        }
        final com.quanonix.ticket.app.presenter.vModel.AreaInfoVo areaVo = mAreaVo;
        // Any set bit redraws the icon, name and price together.
        if (dirtyFlags != 0) {
            // The area's seat icon, its name and its price (or the seat hint the list sets).
            int drawable = areaVo == null ? 0 : areaVo.getAreaDrawable();
            // 0 means no icon: the image is left as is and the view hidden rather than loading
            // resource 0.
            if (drawable != 0) {
                this.mboundView1.setImageResource(drawable);
            }
            this.mboundView1.setVisibility(drawable != 0 ? View.VISIBLE : View.GONE);
            this.mboundView2.setText(areaVo == null ? null : areaVo.getAreaName());
            // the price, or the seat hint; an entry without either (sold, best area) is named once
            String priceStr = areaVo == null ? null : areaVo.getAreaPriceStr();
            this.mboundView3.setText(priceStr);
            // priceStr being non-null means areaVo is non-null, so the equals call cannot see
            // null; e.g. name "Sold" with price text "Sold" hides the price view, while name "A"
            // with price "45" shows it.
            this.mboundView3.setVisibility(priceStr == null || priceStr.equals(areaVo.getAreaName()) ? View.GONE : View.VISIBLE);
        }
    }
}
