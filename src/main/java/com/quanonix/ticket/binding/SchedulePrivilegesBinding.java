/*
 * Binds the schedule-privileges popup. mapBindings fills four slots: 0 is the root container, 1
 * the icon text found by its tag, 2 the divider and 3 the list, the last two found by id. Only the
 * click listener is bound: setClickListener sets bit 1 and requests a rebind, and executeBindings
 * attaches the listener to iconText when bit 1 or the full-rebind bit 4 is set. setSkin just
 * stores the value, with no dirty bit, notification or rebind.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class SchedulePrivilegesBinding extends PopSchedulePrivilegesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final IconfontTextView iconText;
    private long dirtyFlags;

    public SchedulePrivilegesBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 is the number of binding slots, from root index 0 through the list at index 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private SchedulePrivilegesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (View) bindings[2], (LinearLayout) bindings[0], (ListView) bindings[3]);
        this.dirtyFlags = -1;
        this.iconText = (IconfontTextView) bindings[1];
        // iconText has no id mapping and is found by its tag, which is cleared here once mapping
        // is done.
        this.iconText.setTag(null);
        this.privilegesContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        sViewsWithIds.put(R.id.asfs_divider, 2);
        sViewsWithIds.put(R.id.schedule_privileges_list, 3);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 4 is the full-rebind bit. It is part of the mask 5 in executeBindings, so the
            // listener is applied on the first pass.
            this.dirtyFlags = 4;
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
        // Id 295 goes to the click listener and 210 to the skin. Any other id returns false.
        if (295 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (210 != variableId) {
            return false;
        } else {
            setSkin((Skin) variable);
        }
        return true;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyPropertyChanged(295);
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable Skin skin) {
        // Sets no dirty bit and requests no rebind, so a skin change has no effect on the views.
        this.mSkin = skin;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // Copying and clearing under the lock means a listener set during binding leaves bit 1
            // set for the next pass.
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.mClickListener;
        // 5 is bit 1 (listener) plus bit 4 (full rebind). For example, setClickListener(l) sets
        // flags to 1, and 1 & 5 = 1, so iconText receives l. A null listener is passed through
        // unchanged.
        if ((dirtyFlags & 5) != 0) {
            this.iconText.setOnClickListener(clickListener);
        }
    }
}
