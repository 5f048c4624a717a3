/*
 * Turns a price-and-days model into a list row's two texts and keeps the days text's selected
 * state following the model's observable daysVisible flag. Setters store into fields inherited
 * from ValidTimeItemBinding, mark the binding dirty and request a rebind. executeBindings then
 * re-registers the observable and copies the texts. The tap handler reads the model, position and
 * listener when the tap happens, so they need no rebind to take effect there.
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
import com.quanonix.ticket.app.presenter.vModel.ItemPriceModel;

/**
 * Binds R.layout.list_item_select_level_valid_time: one validity of the chosen level (variable vo):
 * its days and price, chosen while daysVisible; a tap goes to onItemClick.
 */
public class ListItemSelectLevelValidTimeBinding extends ValidTimeItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its slot in the array that mapBindings fills; slot 0 is the root, so 3
     * slots cover the root and the two texts.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.tv_days, 1);
        sViewsWithIds.put(R.id.tv_price, 2);
    }

    @NonNull
    public final TextView tvDays;
    @NonNull
    public final TextView tvPrice;

    /**
     * All bits start set, so the binding counts as pending until the constructor's invalidateAll
     * replaces them with 0x1.
     */
    private long mDirtyFlags = -1L;

    public ListItemSelectLevelValidTimeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListItemSelectLevelValidTimeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field slot, which executeBindings uses to observe daysVisible.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.tvDays = (TextView) bindings[1];
        this.tvPrice = (TextView) bindings[2];
        setRootTag(root);
        // Attached once here; a tap does nothing while no model is bound.
        this.tvDays.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ItemPriceModel item = validTimeVo;
                if (item != null) {
                    click(clickListener);
                }
            }
        });
        invalidateAll();
    }

    /** Hands the row's position to the listener of a tap, if both are set. */
    private void click(OnClickListener listener) {
        if (listener != null && position != null) {
            listener.onClick(position);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces any pending bits rather than adding to them.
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
        // Unknown ids return false, so the caller can tell this layout has no such variable.
        if (com.quanonix.ticket.BR.vo == variableId) {
            setValidTimeVo((ItemPriceModel) variable);
        } else if (com.quanonix.ticket.BR.itemPosition == variableId) {
            setPosition((Integer) variable);
        } else if (com.quanonix.ticket.BR.onItemClick == variableId) {
            setClickListener((OnClickListener) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setValidTimeVo(@Nullable ItemPriceModel validTimeVo) {
        this.validTimeVo = validTimeVo;
        synchronized (this) {
            // All three setters set the same bit 0x2, and executeBindings tests no bits, so any
            // dirty flag leads to the same full pass.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.position = position;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    /** A field that the bindings read changed: bind again. */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        synchronized (this) {
            // Only daysVisible is observed, so every notice sets 0x4 whatever the ids; returning
            // true lets the base class schedule the rebind.
            mDirtyFlags |= 0x4L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Flags are cleared before the views are read, so a change that arrives during the
            // pass marks the binding dirty again and is not lost.
            mDirtyFlags = 0;
        }
        ItemPriceModel item = validTimeVo;
        // With no model the views keep what they last showed and the daysVisible registration is
        // not touched.
        if (item == null) {
            return;
        }
        // Registers daysVisible in slot 0; when a new model is bound its observable replaces the
        // old one, and notices from the old one stop reaching onFieldChange.
        updateRegistration(0, item.daysVisible);
        // Example: daysVisible turns true, onFieldChange sets 0x4, the rebind runs and tvDays
        // becomes selected.
        this.tvDays.setSelected(item.daysVisible.get());
        this.tvDays.setText(item.getDaysText());
        this.tvPrice.setText(item.getPriceText());
    }
}
