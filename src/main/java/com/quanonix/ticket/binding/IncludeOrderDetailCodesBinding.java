/*
 * Shows an order's confirmation id and goods pick-up code, each only when the order says it
 * should. setItem stores the order, flags the binding and requests a rebind. executeBindings asks
 * the item about each code and sets both visibility and text from the answers. Nothing inside the
 * item is observed, so later changes to it show only after setItem or invalidateAll.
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
 * Binds R.layout.include_order_detail_codes: the codes of the order (variable item, an OrderViewModel): the
 * ticket confirmation id and the goods pick-up code, each only when the order says it shows.
 */
public class IncludeOrderDetailCodesBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // The views are found by layout id; each number is the view's slot in the binding array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_order_confirmation_id, 1);
        sViewsWithIds.put(R.id.tv_order_pick_up_code, 2);
    }

    @NonNull
    public final TextView tvOrderConfirmationId;
    @NonNull
    public final TextView tvOrderPickUpCode;
    @Nullable
    protected OrderViewModel mItem;

    private long mDirtyFlags = -1L;

    public IncludeOrderDetailCodesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at index 0 and the two id-mapped TextViews.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IncludeOrderDetailCodesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.tvOrderConfirmationId = (TextView) bindings[1];
        this.tvOrderPickUpCode = (TextView) bindings[2];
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
        // Only item is routed; any other id returns false.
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
        // Flags are cleared but not read, so every pass recomputes both lines from the current
        // item.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        OrderViewModel item = mItem;
        // Each answer is computed once and used for both visibility and text, so a hidden code
        // also has its text cleared, and a null item hides both. For example, confirmation true
        // and pickUp false shows the confirmation id and leaves the pick-up line GONE with null
        // text.
        boolean confirmation = item != null && item.shouldShowConfirmation();
        boolean pickUp = item != null && item.shouldShowGoodsPickUp();
        this.tvOrderConfirmationId.setVisibility(confirmation ? View.VISIBLE : View.GONE);
        // The getter runs only when the flag is true, and a true flag already implies a non-null
        // item.
        this.tvOrderConfirmationId.setText(confirmation ? item.getConfirmationId() : null);
        this.tvOrderPickUpCode.setVisibility(pickUp ? View.VISIBLE : View.GONE);
        this.tvOrderPickUpCode.setText(pickUp ? item.getPickUpCode() : null);
    }
}
