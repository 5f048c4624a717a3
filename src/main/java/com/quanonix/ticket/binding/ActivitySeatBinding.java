/*
 * Fills the seat screen declared by SeatBinding. The constructor hands 22 views from the inflated
 * layout to the superclass and keeps the title view itself. Data comes in through four typed
 * setters rather than setVariable; each setter stores its value, sets a dirty bit and requests a
 * rebind. executeBindings writes the film name into the title. When a SeatSelectViewModel is set,
 * it also observes the view model's area and seat adapters and gives each list its item layout and
 * adapter.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.AdapterBindings;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.viewhelper.SeatSelectViewModel;

/**
 * Binds R.layout.activity_seat.
 */
public class ActivitySeatBinding extends SeatBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 22 go to SeatBinding's constructor in this order, and slot 23 is the title kept
     * here, so any change to a slot must match the cast order below.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.area_recycler, 1);
        sViewsWithIds.put(R.id.arrow_icon, 2);
        sViewsWithIds.put(R.id.bottom_bar, 3);
        sViewsWithIds.put(R.id.cinema_name_text, 4);
        sViewsWithIds.put(R.id.date_time_text, 5);
        sViewsWithIds.put(R.id.glasses_container, 6);
        sViewsWithIds.put(R.id.glasses_text, 7);
        sViewsWithIds.put(R.id.hall_name_text, 8);
        sViewsWithIds.put(R.id.language_vision_text, 9);
        sViewsWithIds.put(R.id.seat_container, 10);
        sViewsWithIds.put(R.id.seat_recycler, 11);
        sViewsWithIds.put(R.id.seat_table, 12);
        sViewsWithIds.put(R.id.section_addition1, 13);
        sViewsWithIds.put(R.id.section_addition2, 14);
        sViewsWithIds.put(R.id.section_addition2_label, 15);
        sViewsWithIds.put(R.id.section_first, 16);
        sViewsWithIds.put(R.id.section_last, 17);
        sViewsWithIds.put(R.id.section_tabs_bottom, 18);
        sViewsWithIds.put(R.id.section_tabs_top, 19);
        sViewsWithIds.put(R.id.selected_count_text, 20);
        sViewsWithIds.put(R.id.thumbnail_image, 21);
        sViewsWithIds.put(R.id.total_price_text, 22);
        sViewsWithIds.put(R.id.ihb_tv_name, 23);
    }

    @NonNull
    private final android.widget.TextView titleView;
    private long mDirtyFlags = -1L;

    public ActivitySeatBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 24 slots: the root and the 23 views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private ActivitySeatBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 observable slots, for the area and seat adapters registered in executeBindings.
        super(bindingComponent, root, 2
                , (androidx.recyclerview.widget.RecyclerView) bindings[1]
                , (android.widget.TextView) bindings[2]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[4]
                , (android.widget.TextView) bindings[5]
                , (android.widget.LinearLayout) bindings[6]
                , (android.widget.TextView) bindings[7]
                , (android.widget.TextView) bindings[8]
                , (android.widget.TextView) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (com.prisaro.movie.seat.YunSeatTable) bindings[12]
                , (android.widget.TextView) bindings[13]
                , (android.widget.TextView) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (android.widget.TextView) bindings[16]
                , (android.widget.TextView) bindings[17]
                , (android.widget.LinearLayout) bindings[18]
                , (android.widget.LinearLayout) bindings[19]
                , (android.widget.TextView) bindings[20]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.TextView) bindings[22]);
        this.titleView = (android.widget.TextView) bindings[23];
        ((View) bindings[0]).setTag(null);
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
        // Every variable id is refused, so values must come through the typed setters.
        return false;
    }

    @Override
    public void setAreaPriceLayout(@Nullable int areaPriceLayout) {
        // Setters set 0x2, invalidateAll sets 0x1 and field changes set 0x4. executeBindings
        // clears them all and rebinds everything whichever bit is set, so the bits only signal
        // that work is pending.
        this.mAreaPriceLayout = areaPriceLayout;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setFilmName(@Nullable String filmName) {
        this.mFilmName = filmName;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setSeatViewModel(@Nullable SeatSelectViewModel seatViewModel) {
        this.mSeatViewModel = seatViewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setTicketPriceLayout(@Nullable int ticketPriceLayout) {
        this.mTicketPriceLayout = ticketPriceLayout;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** The view model's area adapter (slot 0) or seat adapter (slot 1) changed. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
        // the film's name in the title, the area prices and the chosen seats in their lists
        this.titleView.setText(mFilmName);
        // With no view model only the title is bound; the lists keep their current adapters and
        // the earlier registrations stay.
        SeatSelectViewModel vm = mSeatViewModel;
        if (vm != null) {
            // Observing both adapter fields means that replacing either adapter on the view model
            // triggers onFieldChange and a fresh pass.
            updateRegistration(0, vm.areaAdapter);
            updateRegistration(1, vm.seatAdapter);
            // Each list is given its item layout, from the setter values, before its adapter.
            AdapterBindings.setItemLayout(this.areaRecycler, mAreaPriceLayout);
            AdapterBindings.setAdapter(this.areaRecycler, vm.areaAdapter.get());
            AdapterBindings.setItemLayout(this.seatRecycler, mTicketPriceLayout);
            AdapterBindings.setAdapter(this.seatRecycler, vm.seatAdapter.get());
        }
    }
}
