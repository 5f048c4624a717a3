/*
 * Binds a DateSchedulesVo onto a date row: the date tag text, a selected state, the visibility of
 * a privilege label and a bottom divider. setSchedule observes the schedule, so both its
 * replacement and its property changes set bit 1 in dirtyFlags. The position and listener setters
 * set their own bits and request a rebind. executeBindings snapshots and clears the mask, derives
 * values from the schedule and writes them. Taps on the date text are routed through
 * _internalCallbackOnClick to the listener, together with the current position.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.mvvm.binding.ViewBindingAdapter;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.DateSchedulesVo;
import com.quanonix.ticket.app.ui.widget.DividerLinearLayout;

public class ShowDataItemBindingImpl extends ShowDataItemBinding implements com.quanonix.ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = null;
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView dateText;
    @NonNull
    private final TextView privilegeText;
    @NonNull
    private final DividerLinearLayout divider;
    @Nullable
    private final View.OnClickListener rootClickCallback;
    /**
     * Bits are 1 for the schedule, 4 position, 8 click listener and 16 full rebind. Bits 32 and 64
     * are set during executeBindings to record whether the schedule has a privilege.
     */
    private long dirtyFlags;

    public ShowDataItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // Collects 4 views: objArr[0] is the root layout, followed by the date text, the privilege
        // text and the divider.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 4, includes, viewsWithIds));
    }

    private ShowDataItemBindingImpl( DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // A single observer slot, 0, is used to watch the schedule.
        super(dataBindingComponent, view, 1);
        this.dirtyFlags = -1;
        this.rootLayout = (LinearLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.dateText = (TextView) objArr[1];
        this.dateText.setTag(null);
        this.privilegeText = (TextView) objArr[2];
        this.privilegeText.setTag(null);
        this.divider = (DividerLinearLayout) objArr[3];
        this.divider.setTag(null);
        setRootTag(view);
        this.rootClickCallback = new com.quanonix.ticket.generated.callback.OnClickListener( this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 16 alone triggers both blocks of executeBindings, since the mask 17 includes it.
            this.dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each id maps to one setter; an unknown id returns false and changes nothing.
        if (299 == variableId) {
            setSchedule((DateSchedulesVo) variable);
        } else if (210 == variableId) {
            setSkin((Skin) variable);
        } else if (288 == variableId) {
            setPosition((Integer) variable);
        } else if (30 == variableId) {
            setClickListener((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setSchedule( @Nullable DateSchedulesVo schedule) {
        // Slot 0 now watches the new schedule in place of the old one, so its property changes
        // reach onChangeSchedule.
        updateRegistration(0, schedule);
        this.mSchedule = schedule;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(299);
        super.requestRebind();
    }

    @Override
    public void setSkin( @Nullable Skin skin) {
        this.mSkin = skin;
    }

    @Override
    public void setPosition( @Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            // executeBindings never tests bits 4 or 8; the click callback reads position and
            // listener at tap time.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(288);
        super.requestRebind();
    }

    @Override
    public void setClickListener( @Nullable OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeSchedule((DateSchedulesVo) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeSchedule(DateSchedulesVo schedule, int fieldId) {
        // Only field id 0 is handled; any other id returns false without marking anything dirty.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    protected void executeBindings() {

        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DateSchedulesVo schedule = mSchedule;
        Integer position = mPosition;
        OnClickListener clickListener = mClickListener;
        boolean hasPrivilege = false;
        String dateTag = null;
        Boolean selected = null;
        int privilegeVisible = 0;
        boolean divideVisible = false;
        // 17 is bits 1 and 16. With a null schedule, hasPrivilege is false and dateTag and
        // selected stay null, so the privilege label is GONE.
        if ((17 & dirtyFlags) != 0) {
            if (schedule != null) {
                hasPrivilege = schedule.hasPrivilege();
                dateTag = schedule.getDateTag();
                selected = schedule.selected;
            } else {
                hasPrivilege = false;
            }
            if ((dirtyFlags & 17) != 0) {
                if (hasPrivilege) {
                    dirtyFlags |= 64;
                } else {
                    dirtyFlags |= 32;
                }
            }
            privilegeVisible = hasPrivilege ? View.VISIBLE : View.GONE;
            // safeUnbox turns a null Boolean into false. Example: selected TRUE enables the
            // divider's bottom line, while null or FALSE disables it.
            divideVisible = ViewDataBinding.safeUnbox(selected);
        }
        if ((16 & dirtyFlags) != 0) {
            // The click callback is attached to the date text only on a full rebind, because it
            // looks up its listener at tap time.
            this.dateText.setOnClickListener(this.rootClickCallback);
        }
        if ((dirtyFlags & 17) != 0) {
            TextViewBindingAdapter.setText(this.dateText, dateTag);
            ViewBindingAdapter.setSelected(this.dateText, selected);
            this.privilegeText.setVisibility(privilegeVisible);
            this.divider.setDividerBottom(divideVisible);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // sourceId is not checked, since only callback id 1 exists. A null listener drops the tap,
        // and position may be passed as null.
        Integer position = this.mPosition;
        OnClickListener clickListener = this.mClickListener;
        if (clickListener != null) {
            clickListener.onClick(position);
        }
    }
}
