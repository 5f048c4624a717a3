/*
 * Shows an order's cinema details in three TextViews found by layout id and sends taps on the
 * phone line to a stored listener. setItem and setPhoneClick store their value, flag the binding
 * and request a rebind. executeBindings then fills the three texts from the item and attaches the
 * listener. Nothing inside the item is observed, so a changed item shows only after a setter or
 * invalidateAll runs again.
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
 * Binds R.layout.include_order_detail_cinema_info: the order's cinema (variable item, an OrderViewModel):
 * its name, address and phone; a tap on the phone goes to the page's phoneClick.
 */
public class IncludeOrderDetailCinemaInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These views are found by layout id instead of by binding tag, and each number is the
        // view's slot in the array mapBindings fills.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_order_cinema_name, 1);
        sViewsWithIds.put(R.id.tv_order_cinema_address, 2);
        sViewsWithIds.put(R.id.tv_order_cinema_phone, 3);
    }

    @NonNull
    public final TextView tvOrderCinemaName;
    @NonNull
    public final TextView tvOrderCinemaAddress;
    @NonNull
    public final TextView tvOrderCinemaPhone;
    @Nullable
    protected OrderViewModel mItem;
    @Nullable
    protected View.OnClickListener mPhoneClick;

    private long mDirtyFlags = -1L;

    public IncludeOrderDetailCinemaInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root at index 0 and the three id-mapped TextViews at indices 1 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private IncludeOrderDetailCinemaInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.tvOrderCinemaName = (TextView) bindings[1];
        this.tvOrderCinemaAddress = (TextView) bindings[2];
        this.tvOrderCinemaPhone = (TextView) bindings[3];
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
        // Only item can be set by id; the phone listener has no variable id here and is set only
        // through setPhoneClick.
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

    public void setPhoneClick(@Nullable View.OnClickListener phoneClick) {
        this.mPhoneClick = phoneClick;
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
        // The flags are cleared but never read, so every pass rewrites all three texts and the
        // listener whatever changed.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        OrderViewModel item = mItem;
        // A null item clears all three texts but keeps the phone listener, which comes from its
        // own field.
        this.tvOrderCinemaName.setText(item == null ? null : item.getCinemaName());
        this.tvOrderCinemaAddress.setText(item == null ? null : item.getCinemaAddress());
        this.tvOrderCinemaPhone.setText(item == null ? null : item.getCinemaPhone());
        // With no listener stored, a tap on the phone line does nothing here.
        this.tvOrderCinemaPhone.setOnClickListener(mPhoneClick);
    }
}
