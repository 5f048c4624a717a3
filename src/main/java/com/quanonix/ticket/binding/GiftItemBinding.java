/*
 * Binds one PoiItemVo to a row made of an image and three texts: name, time and description.
 * setPoiVo stores the object, sets a dirty bit and requests a rebind. executeBindings then
 * snapshots the bits, reads the getters once and writes every view. Only the first entry of the
 * image array is shown.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.PoiItemVo;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;

public class GiftItemBinding extends PoiItemBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;

    /**
     * Change bits: 0x1 means poiVo changed and 0x2 means rebind everything. The initial -1 is
     * overwritten by invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final ImageView imageView;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final TextView timeText;
    @NonNull
    private final TextView descText;
    public GiftItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five views are mapped by index: root layout, image, name, time, description.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private GiftItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: poiVo is not observed, so edits inside it reach the views only when
        // setPoiVo is called again.
        super(bindingComponent, root, 0
                );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.imageView = (ImageView) bindings[1];
        this.imageView.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.timeText = (TextView) bindings[3];
        this.timeText.setTag(null);
        this.descText = (TextView) bindings[4];
        this.descText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so the full-rebind bit replaces any pending bit.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only this one id is accepted; any other id returns false and changes nothing.
        if (192 == variableId) {
            setPoiVo((PoiItemVo) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPoiVo(@Nullable PoiItemVo PoiVo) {
        this.poiVo = PoiVo;
        synchronized(this) {
            // Updated under the lock because executeBindings reads and clears this field.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every notification returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear are one locked step, so changes made during the pass set new bits
            // for a later rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String poiVoDescription = null;
        String[] imgs = null;
        String poiVoName = null;
        String poiVoImgIndex0 = null;
        String poiVoTime = null;
        com.quanonix.ticket.app.presenter.vModel.PoiItemVo poiVo = this.poiVo;

        // Mask 0x3 covers a poiVo change and a full rebind; either one recomputes all four values
        // together.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null poiVo leaves every value null, so the texts are cleared and a null image is
            // passed to loadImage.
            if (poiVo != null) {
                imgs = poiVo.getImages();
                poiVoName = poiVo.getName();
                poiVoDescription = poiVo.getDescription();
                poiVoTime = poiVo.getTime();
            }
            if (imgs != null) {
                // getFromArray returns null for an out-of-range index, so an empty image array
                // gives a null first image instead of throwing.
                poiVoImgIndex0 = getFromArray(imgs, 0);
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The same gift_default drawable is passed for both drawable arguments of loadImage.
            BindingAdapters.loadImage(this.imageView, poiVoImgIndex0, getDrawableFromResource(this.imageView, R.drawable.gift_default), getDrawableFromResource(this.imageView, R.drawable.gift_default));
            TextViewBindingAdapter.setText(this.nameText, poiVoName);
            TextViewBindingAdapter.setText(this.timeText, poiVoTime);
            TextViewBindingAdapter.setText(this.descText, poiVoDescription);
        }
    }
}
