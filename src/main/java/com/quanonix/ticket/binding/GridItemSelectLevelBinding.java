/*
 * Binds one grid cell for a card level. It shows the level's name and rights, mirrors the level's
 * selected and available observable fields onto the name view, and reports taps on the name with
 * the cell's position. Setters store a variable and request a rebind, and executeBindings then
 * redraws everything from the current level whatever bits are set. Changes to the two observed
 * fields come back through onFieldChange, which also asks for a rebind.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.vModel.CardLevelVo;

/**
 * Binds R.layout.grid_item_select_level: one level on sale (variable vo): its name and rights, chosen
 * while selected, greyed while not available; a tap goes to onItemClick.
 */
public class GridItemSelectLevelBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the two text view ids to binding indices 1 and 2. Index 0 is the root, which needs no
     * id entry.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_level_name, 1);
        sViewsWithIds.put(R.id.tv_rights, 2);
    }

    @NonNull
    public final TextView tvLevelName;
    @NonNull
    public final TextView tvRights;
    @Nullable
    protected CardLevelVo mVo;
    @Nullable
    protected Integer mItemPosition;
    @Nullable
    protected OnClickListener mOnItemClick;

    private long mDirtyFlags = -1L;

    public GridItemSelectLevelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 is the size of the bindings array: the root plus the two id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private GridItemSelectLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observable slots: 0 for level.selected and 1 for level.available, both registered in
        // executeBindings.
        super(bindingComponent, root, 2);
        ((View) bindings[0]).setTag(null);
        this.tvLevelName = (TextView) bindings[1];
        this.tvRights = (TextView) bindings[2];
        setRootTag(root);
        // The listener reads mVo and mOnItemClick at tap time, not at bind time. A tap after
        // setVo(null) does nothing, and a listener set later is used without waiting for a rebind.
        this.tvLevelName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardLevelVo level = mVo;
                if (level != null) {
                    click(mOnItemClick);
                }
            }
        });
        invalidateAll();
    }

    /** Hands the row's position to the listener of a tap, if both are set. */
    private void click(OnClickListener listener) {
        // The position is passed only when it has been set, so a cell whose itemPosition was never
        // bound reports no click.
        if (listener != null && mItemPosition != null) {
            listener.onClick(mItemPosition);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns 0x1 rather than OR-ing it in, which drops earlier bits. That is harmless,
            // because executeBindings never looks at which bits are set.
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
        boolean variableSet = true;
        if (com.quanonix.ticket.BR.vo == variableId) {
            setVo((CardLevelVo) variable);
        } else if (com.quanonix.ticket.BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        } else if (com.quanonix.ticket.BR.onItemClick == variableId) {
            setOnItemClick((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setVo(@Nullable CardLevelVo vo) {
        this.mVo = vo;
        synchronized (this) {
            // All three variables share bit 0x2, since any pass redraws every property.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setItemPosition(@Nullable Integer itemPosition) {
        this.mItemPosition = itemPosition;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    public void setOnItemClick(@Nullable OnClickListener onItemClick) {
        this.mOnItemClick = onItemClick;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** A field that the bindings read changed: bind again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Both observed slots set the same bit 0x4 and always return true, so toggling
            // selected or available triggers a full redraw.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before anything is read, so a setter called during binding
            // leaves a fresh bit and causes another pass.
            mDirtyFlags = 0;
        }
        CardLevelVo level = mVo;
        // With no level, the views keep what they last showed and no new registration is made.
        if (level == null) {
            return;
        }
        // Registering on each pass moves the slot to the current level's field, so after setVo
        // with a different level, changes to the old level's fields no longer cause rebinds.
        updateRegistration(0, level.selected);
        updateRegistration(1, level.available);
        // selected drives the selected state and available the enabled state. For example, with
        // selected true and available false, the name shows as chosen, but a disabled view ignores
        // taps, so the click listener does not fire.
        this.tvLevelName.setSelected(level.selected.get());
        this.tvLevelName.setEnabled(level.available.get());
        this.tvLevelName.setText(level.getLevelName());
        this.tvRights.setText(level.getRights());
    }
}
