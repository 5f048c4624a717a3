/*
 * Shows the ticket part of an order and hides the whole included layout when the order has no
 * tickets. setItem, or setVariable with the item id, stores the OrderViewModel, sets the one dirty
 * bit and requests a rebind; the constructor's invalidateAll schedules the first pass.
 * executeBindings sets the root's visibility first and writes the five texts only when the section
 * is shown. The item is not observed, so changes inside it appear only after another setItem or
 * invalidateAll.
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
 * Binds R.layout.include_order_ticket_info: the order's tickets (variable item, an OrderViewModel): the
 * film, show time, cinema and hall, seats and the ticket status; hidden for an order without tickets.
 */
public class IncludeOrderTicketInfoBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 0 of the six-slot array from mapBindings is the root; these ids take slots 1 to 5,
        // the indexes the constructor reads.
        sViewsWithIds.put(R.id.tv_order_film_name, 1);
        sViewsWithIds.put(R.id.tv_order_show_time, 2);
        sViewsWithIds.put(R.id.tv_order_cinema_hall, 3);
        sViewsWithIds.put(R.id.tv_order_seats, 4);
        sViewsWithIds.put(R.id.tv_order_ticket_status, 5);
    }

    @NonNull
    public final TextView tvOrderFilmName;
    @NonNull
    public final TextView tvOrderShowTime;
    @NonNull
    public final TextView tvOrderCinemaHall;
    @NonNull
    public final TextView tvOrderSeats;
    @NonNull
    public final TextView tvOrderTicketStatus;
    @Nullable
    protected OrderViewModel mItem;

    private long mDirtyFlags = -1L;

    public IncludeOrderTicketInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private IncludeOrderTicketInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.tvOrderFilmName = (TextView) bindings[1];
        this.tvOrderShowTime = (TextView) bindings[2];
        this.tvOrderCinemaHall = (TextView) bindings[3];
        this.tvOrderSeats = (TextView) bindings[4];
        this.tvOrderTicketStatus = (TextView) bindings[5];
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
        // Any id other than item returns false, so the caller knows the variable is not part of
        // this layout.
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
            mDirtyFlags = 0;
        }
        OrderViewModel item = mItem;
        // A null item and an item whose hasTicketInfo is false are both treated as having no
        // tickets.
        boolean shown = item != null && item.hasTicketInfo();
        // Visibility is set on the root, so the host layout loses the whole section, not just its
        // texts.
        getRoot().setVisibility(shown ? View.VISIBLE : View.GONE);
        // When hidden, the texts are not cleared; they keep what an earlier item wrote until a
        // shown item replaces them.
        if (shown) {
            // The ticketInfo field is read directly, which is only reached after hasTicketInfo
            // returned true.
            this.tvOrderFilmName.setText(item.ticketInfo.getFilmName());
            this.tvOrderShowTime.setText(item.getShowTimeRange());
            this.tvOrderCinemaHall.setText(item.getCinemaAndHall());
            // Seat names and count text are joined with no separator; string concatenation writes
            // a null part as the word "null".
            this.tvOrderSeats.setText(item.getSeatNames() + item.getTicketCountText());
            this.tvOrderTicketStatus.setText(item.getTicketStatusText());
        }
    }
}
