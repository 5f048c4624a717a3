/*
 * Shows an order's goods description and goods status in two TextViews found by layout id, and
 * hides the whole block when the item has no goods. setItem stores the order and requests a
 * rebind. executeBindings recomputes visibility and texts from the current item on each pass.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.OrderViewModel;

/**
 * Binds R.layout.include_order_goods_info: the order's goods (variable item, an OrderViewModel): what was
 * bought and the goods status; hidden for an order without goods.
 */
public class IncludeOrderGoodsInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The views are found by layout id; each number is the view's slot in the binding array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_order_goods, 1);
        sViewsWithIds.put(R.id.tv_order_goods_status, 2);
    }

    @NonNull
    public final TextView tvOrderGoods;
    @NonNull
    public final TextView tvOrderGoodsStatus;
    @Nullable
    protected OrderViewModel mItem;

    private long mDirtyFlags = -1L;

    public IncludeOrderGoodsInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at index 0 and the two id-mapped TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IncludeOrderGoodsInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.tvOrderGoods = (TextView) bindings[1];
        this.tvOrderGoodsStatus = (TextView) bindings[2];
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
            setItem((OrderViewModel) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable OrderViewModel item) {
        this.mItem = item;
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
        synchronized (this) {
            // Flags are cleared but not read, so every pass redraws from the current item.
            mDirtyFlags = 0;
        }
        OrderViewModel item = mItem;
        // A null item counts as having no goods, so the block is GONE.
        boolean shown = item != null && item.hasGoodsInfos();
        getRoot().setVisibility(shown ? View.VISIBLE : View.GONE);
        // Texts are written only when the block shows, so neither text method is called on a null
        // or goods-less item. For example, an item with goods followed by one without hides the
        // block but keeps the first item's texts in the views.
        if (shown) {
            this.tvOrderGoods.setText(item.buildGoodsDescription());
            this.tvOrderGoodsStatus.setText(item.getGoodsStatusText());
        }
    }
}
