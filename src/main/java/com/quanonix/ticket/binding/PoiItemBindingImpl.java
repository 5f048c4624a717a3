/*
 * Fills a point-of-interest row (an image and five text views) from one PoiItemVo. With no id
 * table, mapBindings supplies the views by binding index, and the constructor keeps them as
 * private fields. Nothing inside the value object is observed, so only setPoiVo or invalidateAll
 * leads to a redraw.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.PoiItemVo;

/**
 * Binds R.layout.list_item_poi.
 */
public class PoiItemBindingImpl extends PoiItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final android.widget.ImageView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    @NonNull
    private final android.widget.TextView mboundView6;

    /**
     * Bit 0x1 marks invalidate-all and bit 0x2 a new value object; executeBindings treats any
     * nonzero value alike.
     */
    private long mDirtyFlags = -1L;

    public PoiItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private PoiItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.ImageView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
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
        // The layout's item variable is routed to setPoiVo, and any other id returns false.
        if (com.quanonix.ticket.BR.item == variableId) {
            setPoiVo((PoiItemVo) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setPoiVo(@Nullable PoiItemVo poiVo) {
        this.poiVo = poiVo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /**
     * Always false, since no field is registered for observation and the superclass was given zero
     * local fields.
     */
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
        final PoiItemVo vo = poiVo;
        // Any set bit redraws all six views, so a new value object costs the same as a full
        // invalidation.
        if (dirtyFlags != 0) {
            // Name, type, description and time need a non-null poi item, while the photo url and
            // the distance text only need the value object. For example, a value object whose poi
            // item is null still shows its photo and distance but blanks the other four texts.
            boolean hasPoi = vo != null && vo.getPoiItem() != null;
            BindingAdapters.loadImage(this.mboundView1, vo == null ? null : vo.getFirstPhotoUrl());
            this.mboundView2.setText(hasPoi ? vo.getName() : null);
            this.mboundView3.setText(hasPoi ? vo.getTypeDesc() : null);
            this.mboundView4.setText(hasPoi ? vo.getDescription() : null);
            this.mboundView5.setText(hasPoi ? vo.getTime() : null);
            this.mboundView6.setText(vo == null ? null : vo.getDistanceText());
        }
    }
}
