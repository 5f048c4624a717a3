/*
 * Shows one chosen seat with its name, price and tag, and makes the row tappable. The three
 * setters (seat, position, click listener) each store their value, set 0x2 and request a rebind;
 * invalidateAll sets 0x1, and executeBindings redraws everything on any set bit. The click handler
 * captures the listener and position of that pass, so the row must be rebound after either changes
 * for a tap to report the new values. The tag view shows only when the seat asks for it.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

/**
 * Binds R.layout.item_seat_table_ticket_price.
 */
public class ItemSeatTableTicketPriceBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @Nullable
    protected com.quanonix.ticket.app.presenter.vModel.SeatVo mSeatVo;
    @Nullable
    protected Integer mSeatPosition;
    /**
     * Gets the row's position, not the View, when the row is tapped.
     */
    @Nullable
    protected com.quanonix.mvvm.adapter.listener.OnClickListener mSeatOnClick;

    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    private long mDirtyFlags = -1L;

    public ItemSeatTableTicketPriceBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private ItemSeatTableTicketPriceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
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
        if (com.quanonix.ticket.BR.seatVo == variableId) {
            setSeatVo((com.quanonix.ticket.app.presenter.vModel.SeatVo) variable);
            return true;
        }
        if (com.quanonix.ticket.BR.seatPosition == variableId) {
            setSeatPosition((Integer) variable);
            return true;
        }
        if (com.quanonix.ticket.BR.seatOnClick == variableId) {
            setSeatOnClick((com.quanonix.mvvm.adapter.listener.OnClickListener) variable);
            return true;
        }
        // Only the seat, position and click ids are handled; any other id returns false.
        return false;
    }

    public void setSeatVo(@Nullable com.quanonix.ticket.app.presenter.vModel.SeatVo seatVo) {
        this.mSeatVo = seatVo;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setSeatPosition(@Nullable Integer seatPosition) {
        this.mSeatPosition = seatPosition;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setSeatOnClick(@Nullable com.quanonix.mvvm.adapter.listener.OnClickListener seatOnClick) {
        this.mSeatOnClick = seatOnClick;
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
            // The flags are copied and cleared under the lock, so a setter running during the pass
            // sets fresh bits for a later pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final com.quanonix.ticket.app.presenter.vModel.SeatVo seatVo = mSeatVo;
        // Copied into finals so the anonymous listener can capture them; a tap reports the
        // position held at this pass.
        final Integer position = mSeatPosition;
        final com.quanonix.mvvm.adapter.listener.OnClickListener seatOnClick = mSeatOnClick;
        if (dirtyFlags != 0) {
            // A chosen seat: its name, its price and its marketing tag; a tap gives its position
            // to the screen's listener, which takes the seat off.
            this.mboundView1.setText(seatVo == null ? null : seatVo.getSeatName());
            this.mboundView2.setText(seatVo == null ? null : seatVo.getSeatDisplayPrice());
            this.mboundView3.setText(seatVo == null ? null : seatVo.getSeatDisplayTag());
            // The tag text is written even when hidden; a null seat or showSeatDisplayTag
            // returning false hides the view.
            this.mboundView3.setVisibility(seatVo != null && seatVo.showSeatDisplayTag() ? View.VISIBLE : View.GONE);
            // With no listener or no position the root gets a null listener, which drops one set
            // by an earlier pass; e.g. position 2 with a listener makes a tap call onClick(2).
            getRoot().setOnClickListener(seatOnClick == null || position == null ? null : new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Passes the captured Integer itself, which is never null here because the
                    // null case set no listener.
                    seatOnClick.onClick(position);
                }
            });
        }
    }
}
