/*
 * Shows an order's status as text from a string resource and a countdown hint under it. The
 * OrderStatusVo comes through setItem or setVariable, the hint only through setHint, and both
 * share one dirty bit, so a change to either redraws both views. executeBindings builds a resource
 * name from the status code, looks it up at run time and falls back to the raw code when no such
 * string exists. The countdown view is hidden whenever the hint is null.
 */
package com.quanonix.ticket.binding;

import java.util.Locale;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import android.text.TextUtils;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.OrderStatusVo;

/**
 * Binds R.layout.include_order_status: the order's status (variable item, an OrderStatusVo) as the
 * text of its "status_" string, and the pay countdown hint set by the page.
 */
public class IncludeOrderStatusBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_order_status, 1);
        sViewsWithIds.put(R.id.tv_order_countdown, 2);
    }

    @NonNull
    public final TextView tvOrderStatus;
    @NonNull
    public final TextView tvOrderCountdown;
    @Nullable
    protected OrderStatusVo mItem;
    @Nullable
    protected CharSequence mHint;

    /**
     * Starts at -1 so a binding pass is pending before invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public IncludeOrderStatusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private IncludeOrderStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.tvOrderStatus = (TextView) bindings[1];
        this.tvOrderCountdown = (TextView) bindings[2];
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
            setItem((OrderStatusVo) variable);
            return true;
        }
        // Only the item id is handled here; there is no variable id for the hint, so it can be set
        // only by calling setHint directly.
        return false;
    }

    public void setItem(@Nullable OrderStatusVo item) {
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setHint(@Nullable CharSequence hint) {
        this.mHint = hint;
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
            mDirtyFlags = 0;
        }
        // Read once per pass without observing the object, so a status changed inside it shows
        // only after setItem or invalidateAll.
        OrderStatusVo item = mItem;
        String statusText = null;
        // A null item, or a null or empty status, leaves statusText null and clears the status
        // view.
        if (item != null && !TextUtils.isEmpty(item.getStatus())) {
            // The status code names its text resource, as the order's own status texts do.
            int textId = TicketApplication.getRes().getIdentifier("status_" + item.getStatus().toLowerCase(Locale.ROOT), "string",
                    TicketApplication.getInstance().getPackageName());
            // getIdentifier returns 0 when no string has that name, and then the raw code is
            // shown; e.g. status "PAID" is looked up as status_paid, lowercased with Locale.ROOT
            // so the name is the same whatever the device language.
            statusText = textId != 0 ? TicketApplication.getStr(textId) : item.getStatus();
        }
        this.tvOrderStatus.setText(statusText);
        this.tvOrderCountdown.setText(mHint);
        // Only null hides the countdown; an empty hint keeps the view visible with no text.
        this.tvOrderCountdown.setVisibility(mHint == null ? View.GONE : View.VISIBLE);
    }
}
