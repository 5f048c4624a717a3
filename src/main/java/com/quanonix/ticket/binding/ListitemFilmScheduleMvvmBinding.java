/*
 * Fills one schedule row from a ScheduleVo and wires the row and its buy button to a single click
 * that carries the position. Each setter records its bit, announces its property id and requests a
 * rebind. executeBindings then rewrites the texts only for a schedule or full-rebind change, and
 * re-wires the clicks only for a listener or full-rebind change. Nothing inside the ScheduleVo is
 * observed, so the row shows it as of the last setSchedule or invalidateAll.
 */
package com.quanonix.ticket.binding;

import android.graphics.Paint;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;

/**
 * Binds R.layout.listitem_film_schedule_mvvm, one show of the schedule page: schedule (163),
 * position (288) and the row's click listener (onItemClick, 315), which a tap on the row or on
 * its buy button calls with the position.
 *
 * Dirty bits: 0x1 schedule, 0x2 position, 0x4 click listener, 0x8 full rebind.
 */
public class ListitemFilmScheduleMvvmBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 to 8 hold the id'd views and slot 0 the root, which gives the count of 9 passed to
     * mapBindings.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.schedule_show_time, 1);
        sViewsWithIds.put(R.id.schedule_end_time, 2);
        sViewsWithIds.put(R.id.schedule_lang_version, 3);
        sViewsWithIds.put(R.id.schedule_hall_name, 4);
        sViewsWithIds.put(R.id.schedule_price, 5);
        sViewsWithIds.put(R.id.schedule_original_price, 6);
        sViewsWithIds.put(R.id.schedule_privilege_tag, 7);
        sViewsWithIds.put(R.id.schedule_buy_button, 8);
    }

    @NonNull
    public final TextView showTimeText;
    @NonNull
    public final TextView endTimeText;
    @NonNull
    public final TextView langVersionText;
    @NonNull
    public final TextView hallNameText;
    @NonNull
    public final TextView priceText;
    @NonNull
    public final TextView originalPriceText;
    @NonNull
    public final TextView privilegeTagText;
    @NonNull
    public final TextView buyButton;
    @Nullable
    protected ScheduleVo mSchedule;
    @Nullable
    protected Integer mPosition;
    @Nullable
    protected OnClickListener mOnItemClick;
    private long mDirtyFlags = -1L;

    /**
     * Created once per binding; it reads the listener and position at tap time, so a later
     * position change reaches it without a rebind.
     */
    private final View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OnClickListener listener = mOnItemClick;
            Integer position = mPosition;
            if (listener != null && position != null) {
                listener.onClick(position);
            }
        }
    };

    public ListitemFilmScheduleMvvmBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private ListitemFilmScheduleMvvmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: no observable is registered, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0);
        this.showTimeText = (TextView) bindings[1];
        this.endTimeText = (TextView) bindings[2];
        this.langVersionText = (TextView) bindings[3];
        this.hallNameText = (TextView) bindings[4];
        this.priceText = (TextView) bindings[5];
        this.originalPriceText = (TextView) bindings[6];
        this.privilegeTagText = (TextView) bindings[7];
        this.buyButton = (TextView) bindings[8];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 is part of both masks in executeBindings (0x9 and 0xc), so the first pass writes
            // the texts and wires the clicks.
            mDirtyFlags = 0x8L;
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
        // These ids match the ones the setters announce through notifyPropertyChanged.
        if (163 == variableId) {
            setSchedule((ScheduleVo) variable);
            return true;
        }
        if (288 == variableId) {
            setPosition((Integer) variable);
            return true;
        }
        if (315 == variableId) {
            setOnItemClick((OnClickListener) variable);
            return true;
        }
        return false;
    }

    public void setSchedule(@Nullable ScheduleVo schedule) {
        this.mSchedule = schedule;
        setDirty(0x1L);
        // Listeners hear of the change before the rebind is requested.
        notifyPropertyChanged(163);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        setDirty(0x2L);
        // Bit 0x2 is outside both masks, so a rebind after only a position change writes no views;
        // the new position reaches rowClickListener at the next tap.
        notifyPropertyChanged(288);
        super.requestRebind();
    }

    public void setOnItemClick(@Nullable OnClickListener onItemClick) {
        this.mOnItemClick = onItemClick;
        setDirty(0x4L);
        notifyPropertyChanged(315);
        super.requestRebind();
    }

    /**
     * The lock is the same one executeBindings takes while it reads and clears the flags.
     */
    private void setDirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable is registered, so there is no field change to act on.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ScheduleVo schedule = mSchedule;
        // Example: setSchedule sets 0x1 and 0x1 & 0x9 is 0x1, so the texts are rewritten;
        // setOnItemClick alone sets 0x4 and 0x4 & 0x9 is 0, so only the click block runs.
        if ((dirtyFlags & 0x9L) != 0) {
            if (schedule != null) {
                this.showTimeText.setText(schedule.getShowShowTime());
                this.endTimeText.setText(schedule.getShowEndTime());
                this.langVersionText.setText(schedule.getFilmLangAndVersion());
                this.hallNameText.setText(schedule.getHallName());
                this.priceText.setText(schedule.getShowDisplayPrice());
                // The original price is visible only when showStandardPrice is true, but its text
                // is set either way.
                boolean standardPriceShown = schedule.showStandardPrice();
                this.originalPriceText.setVisibility(standardPriceShown ? View.VISIBLE : View.GONE);
                this.originalPriceText.setText(schedule.getShowOriginalPrice());
                // OR keeps the view's existing paint flags and adds strike-through; repeating it
                // on every rebind leaves the flags the same.
                this.originalPriceText.setPaintFlags(this.originalPriceText.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                this.privilegeTagText.setVisibility(schedule.hasPrivileges() ? View.VISIBLE : View.GONE);
                this.privilegeTagText.setText(schedule.getPrivilegeShortTag());
            } else {
                // The five main texts are cleared; the original price and privilege tag keep their
                // old text but are GONE, so it is not seen.
                this.showTimeText.setText(null);
                this.endTimeText.setText(null);
                this.langVersionText.setText(null);
                this.hallNameText.setText(null);
                this.priceText.setText(null);
                this.originalPriceText.setVisibility(View.GONE);
                this.privilegeTagText.setVisibility(View.GONE);
            }
        }
        // Example: 0x4 & 0xc is 0x4, so the clicks are re-wired; 0x1 & 0xc is 0, so they are left
        // as they are.
        if ((dirtyFlags & 0xcL) != 0) {
            // The row and its buy button both take the tap, while a listener is bound.
            View.OnClickListener click = mOnItemClick != null ? rowClickListener : null;
            // A null value removes any listener set before, from the row as well as from the buy
            // button.
            getRoot().setOnClickListener(click);
            this.buyButton.setOnClickListener(click);
        }
    }
}
