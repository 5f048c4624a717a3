/*
 * Maps the five text views of an order payment layout and fills them from one OrderViewModel. The
 * constructor looks the views up by id into a six-slot array, keeps them in fields and calls
 * invalidateAll so a first pass is scheduled. setItem, or setVariable with the item id, stores the
 * model, sets the single dirty bit and requests a rebind. executeBindings then clears the bit and
 * writes each text from the model's getters, or null into every view when no model is set.
 * mDirtyFlags is shared by the setters and the binding pass and is only read or written under the
 * instance lock.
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
 * Binds R.layout.include_order_pay_info: the payment of the order (variable item, an OrderViewModel): the
 * total, the pay methods, when it was made, the masked mobile and the order id.
 */
public class IncludeOrderPayInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Each number is a slot in the array mapBindings fills; slot 0 is the root, which is why
        // the constructor asks for six slots for five views.
        sViewsWithIds.put(R.id.tv_order_total_price, 1);
        sViewsWithIds.put(R.id.tv_order_pay_methods, 2);
        sViewsWithIds.put(R.id.tv_order_create_time, 3);
        sViewsWithIds.put(R.id.tv_order_mobile, 4);
        sViewsWithIds.put(R.id.tv_order_number, 5);
    }

    @NonNull
    public final TextView tvOrderTotalPrice;
    @NonNull
    public final TextView tvOrderPayMethods;
    @NonNull
    public final TextView tvOrderCreateTime;
    @NonNull
    public final TextView tvOrderMobile;
    @NonNull
    public final TextView tvOrderNumber;
    @Nullable
    protected OrderViewModel mItem;

    /**
     * Starts at -1 so hasPendingBindings reports work even before invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public IncludeOrderPayInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private IncludeOrderPayInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields: the model is read once per pass, so changes inside it appear
        // only after another setItem or invalidateAll.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.tvOrderTotalPrice = (TextView) bindings[1];
        this.tvOrderPayMethods = (TextView) bindings[2];
        this.tvOrderCreateTime = (TextView) bindings[3];
        this.tvOrderMobile = (TextView) bindings[4];
        this.tvOrderNumber = (TextView) bindings[5];
        setRootTag(root);
        // Sets the bit and requests the first pass, so the texts are written from the model
        // instead of staying as inflated.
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
        // Any id other than item returns false, telling the caller this layout has no such
        // variable.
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
            // The bit is cleared before the views are written, so a setItem that runs during the
            // pass sets it again and gets a later pass instead of being lost.
            mDirtyFlags = 0;
        }
        OrderViewModel item = mItem;
        // A null item writes null into every view, which clears the texts left by an earlier
        // model.
        this.tvOrderTotalPrice.setText(item == null ? null : item.getTotalPriceText());
        this.tvOrderPayMethods.setText(item == null ? null : item.getPaymentMethodsText());
        this.tvOrderCreateTime.setText(item == null ? null : item.getCreateTimeText());
        this.tvOrderMobile.setText(item == null ? null : item.getMaskedMobile());
        this.tvOrderNumber.setText(item == null ? null : item.getOrderId());
    }
}
