/*
 * Shows one privilege row from a PrivilegeVo and reports taps by row position. Each of the three
 * setters stores its variable, sets the single dirty bit 0x1 and asks for a rebind.
 * executeBindings then clears the bits, observes the item's selected field in slot 0, and writes
 * the name, description, total and check icon. When selected changes, onFieldChange marks the row
 * dirty so the icon is redrawn. The root's click handler reads mOnclick and mPosition when the tap
 * happens, so either can be set or replaced after construction.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import android.widget.TextView;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.app.presenter.vModel.PrivilegeVo;
import com.quanonix.ticket.common.widget.IconfontTextView;

/**
 * Binds R.layout.recycle_item_yun_privilege: one privilege to choose (variable item, a PrivilegeVo): the
 * activity or member card it comes from, its description, the total after it and whether it is the
 * chosen one; a tap on the row goes to onclick with the row's position.
 */
public class RecycleItemYunPrivilegeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 4 are the indices the constructor casts; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_privilege_name, 1);
        sViewsWithIds.put(R.id.tv_privilege_description, 2);
        sViewsWithIds.put(R.id.tv_privilege_total_price, 3);
        sViewsWithIds.put(R.id.tv_privilege_select, 4);
    }

    @NonNull
    public final TextView tvPrivilegeName;
    @NonNull
    public final TextView tvPrivilegeDescription;
    @NonNull
    public final TextView tvPrivilegeTotalPrice;
    @NonNull
    public final IconfontTextView tvPrivilegeSelect;
    @Nullable
    protected PrivilegeVo mItem;
    @Nullable
    protected Integer mPosition;
    @Nullable
    protected OnClickListener mOnclick;

    /**
     * -1 sets every bit until the constructor's invalidateAll narrows it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public RecycleItemYunPrivilegeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the size of the bindings array: the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private RecycleItemYunPrivilegeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observable slot, filled with item.selected during executeBindings.
        super(bindingComponent, root, 1);
        ((View) bindings[0]).setTag(null);
        this.tvPrivilegeName = (TextView) bindings[1];
        this.tvPrivilegeDescription = (TextView) bindings[2];
        this.tvPrivilegeTotalPrice = (TextView) bindings[3];
        this.tvPrivilegeSelect = (IconfontTextView) bindings[4];
        setRootTag(root);
        // Taps on the whole row land here. The null checks drop a tap that arrives before both the
        // listener and the position are set.
        this.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnclick != null && mPosition != null) {
                    mOnclick.onClick(mPosition);
                }
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only bit this class uses, so an invalidate, a setter and a field change
            // all request the same full redraw.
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
        // An unknown id returns false. A known id with a value of the wrong type fails its cast
        // with a ClassCastException.
        if (com.quanonix.ticket.BR.item == variableId) {
            setItem((PrivilegeVo) variable);
        } else if (com.quanonix.ticket.BR.position == variableId) {
            setPosition((Integer) variable);
        } else if (com.quanonix.ticket.BR.onclick == variableId) {
            setOnclick((OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setItem(@Nullable PrivilegeVo item) {
        // The selected field is not registered here; executeBindings does that once it reads the
        // new item.
        this.mItem = item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setOnclick(@Nullable OnClickListener onclick) {
        this.mOnclick = onclick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Ignores which slot changed and always marks the row dirty. Returning true asks for a
        // rebind.
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Clears the flags without reading them, because every pass rewrites all four views.
            mDirtyFlags = 0;
        }
        PrivilegeVo item = mItem;
        String name = null;
        boolean selected = false;
        if (item != null) {
            // Points slot 0 at the current item's selected field on every pass, so a replaced item
            // no longer drives this row.
            updateRegistration(0, item.selected);
            selected = item.selected.get();
            // The activity name takes precedence over the card name. With neither, name stays null
            // and the text is cleared.
            if (item.getActivityInfo() != null) {
                name = item.getActivityInfo().getActivityName();
            } else if (item.getCardInfo() != null) {
                name = item.getCardInfo().getCardName();
            }
        }
        this.tvPrivilegeName.setText(name);
        this.tvPrivilegeDescription.setText(item == null ? null : item.getPrivilegeDescription());
        this.tvPrivilegeTotalPrice.setText(item == null ? null : item.getPrivilegeTotalPrice());
        // Uses iconf_roundcheckfill when selected and iconf_round otherwise. With no item,
        // selected stays false and iconf_round is shown.
        this.tvPrivilegeSelect.setText(selected ? R.string.iconf_roundcheckfill : R.string.iconf_round);
    }
}
