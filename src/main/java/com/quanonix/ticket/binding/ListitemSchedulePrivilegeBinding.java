/*
 * Keeps one privilege row, a tag label above a divider line, in step with a PrivilegeTagVo and a
 * click listener. Each setter records its own dirty bit, notifies observers of the binding and
 * requests a rebind. executeBindings then updates only the parts whose bits are set. The row's
 * click handler is one shared instance that reads the current position on each tap, so a position
 * change needs no view update.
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
import com.quanonix.ticket.app.presenter.vModel.PrivilegeTagVo;

/**
 * Binds R.layout.listitem_schedule_privilege, one privilege of the schedule page's summary: item
 * (192), position (288) and the row's click listener (onPrivilegeItem, 207), which a tap calls
 * with the position.
 *
 * Dirty bits: 0x1 item, 0x2 position, 0x4 click listener, 0x8 full rebind.
 */
public class ListitemSchedulePrivilegeBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Fills slots 1 and 2 of the array that mapBindings builds; slot 0 is the root, hence the size
     * of 3.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.schedule_privilege_text, 1);
        sViewsWithIds.put(R.id.schedule_privilege_line, 2);
    }

    @NonNull
    public final TextView privilegeText;
    @NonNull
    public final View privilegeLine;
    @Nullable
    protected PrivilegeTagVo mItem;
    @Nullable
    protected Integer mPosition;
    @Nullable
    protected OnClickListener mOnPrivilegeItem;
    private long mDirtyFlags = -1L;

    /**
     * Copies both fields into locals before testing them, so the null check and the call see the
     * same values.
     */
    private final View.OnClickListener rowClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            OnClickListener listener = mOnPrivilegeItem;
            Integer position = mPosition;
            if (listener != null && position != null) {
                listener.onClick(position);
            }
        }
    };

    public ListitemSchedulePrivilegeBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private ListitemSchedulePrivilegeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields are registered, so onFieldChange has nothing to handle.
        super(bindingComponent, root, 0);
        this.privilegeText = (TextView) bindings[1];
        this.privilegeLine = (View) bindings[2];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x8 alone selects both branches of executeBindings, because it is part of both
            // masks, 0x9 and 0xc.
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
        // Any other id returns false and leaves every field as it was.
        if (192 == variableId) {
            setItem((PrivilegeTagVo) variable);
            return true;
        }
        if (288 == variableId) {
            setPosition((Integer) variable);
            return true;
        }
        if (207 == variableId) {
            setOnPrivilegeItem((OnClickListener) variable);
            return true;
        }
        return false;
    }

    public void setItem(@Nullable PrivilegeTagVo item) {
        this.mItem = item;
        setDirty(0x1L);
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        // Position has its own bit, but neither mask in executeBindings tests it: after
        // setPosition(3) alone the flags are 0x2, no view is touched, and the next tap reads 3
        // from mPosition.
        setDirty(0x2L);
        notifyPropertyChanged(288);
        super.requestRebind();
    }

    public void setOnPrivilegeItem(@Nullable OnClickListener onPrivilegeItem) {
        this.mOnPrivilegeItem = onPrivilegeItem;
        setDirty(0x4L);
        notifyPropertyChanged(207);
        super.requestRebind();
    }

    private void setDirty(long flag) {
        synchronized (this) {
            mDirtyFlags |= flag;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        PrivilegeTagVo item = mItem;
        // Mask 0x9 means the item changed or a full rebind is due.
        if ((dirtyFlags & 0x9L) != 0) {
            this.privilegeText.setText(item != null ? item.getTag() : null);
            // The last privilege has no line under it.
            this.privilegeLine.setVisibility(item != null && !item.isLast() ? View.VISIBLE : View.GONE);
        }
        // Mask 0xc means the listener changed or a full rebind is due; a null listener removes the
        // row's click handler instead of leaving an inert one.
        if ((dirtyFlags & 0xcL) != 0) {
            getRoot().setOnClickListener(mOnPrivilegeItem != null ? rowClickListener : null);
        }
    }
}
