/*
 * Binds one DialogOption to a list row: the option's label goes into the title text, and its
 * enabled flag decides whether the divider shows. Each setter records what changed as a bit in
 * dirtyFlags and requests a rebind. executeBindings later takes and clears those bits under the
 * object's lock and pushes the values to the views. The position is stored but marks nothing
 * dirty, so on its own it never updates the views.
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

import com.quanonix.ticket.common.widget.dialog.DialogOption;

public class DialogItemBinding extends ListItemBinding {
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;

    /**
     * Change bits: 0x1 means dialogItem changed and 0x4 means rebind everything. The initial -1 is
     * replaced by 0x4 as soon as the constructor calls invalidateAll.
     */
    private long dirtyFlags = -1;
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final View divider;
    public DialogItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings collects the row's 3 views by index, and the private constructor then casts
        // them in order: root layout, title, divider.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private DialogItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: the DialogOption is not observed, so edits inside it reach the views
        // only when setDialogItem is called again.
        super(bindingComponent, root, 0
                );
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the tag mapBindings used to locate this view.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.divider = (View) bindings[2];
        this.divider.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass fills the views even if no item is
        // ever set.
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, so any pending single-field bit is replaced by the
            // full-rebind bit.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each known variable id routes to its setter; an unknown id returns false, telling the
        // caller the variable does not belong here.
        if (192 == variableId) {
            setDialogItem((DialogOption) variable);
        }
        else if (222 == variableId) {
            // A value that is not an Integer throws ClassCastException here.
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDialogItem(@Nullable DialogOption DialogItem) {
        this.dialogItem = DialogItem;
        synchronized(this) {
            // Updated under the lock because executeBindings reads and clears the same field.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(192);
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer Position) {
        // Only stores the value: no dirty bit and no rebind request.
        this.position = Position;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields exist, so every field notification is ignored.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen in one locked step, so a setter running during this pass
            // sets a fresh bit and requests another rebind.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        int dialogItemEnabledStatusInt4Gone = 0;
        boolean dialogItemEnabled = false;
        String dialogItemLabel = null;
        com.quanonix.ticket.common.widget.dialog.DialogOption dialogItem = this.dialogItem;

        // Mask 0x5 means the item changed or a full rebind is pending. Example: right after
        // construction the flags are 0x4, and 0x4 & 0x5 = 4, so the views are bound even with a
        // null item. That gives a null label and, since enabled stays false, a visible divider.
        if ((dirtyFlags & 0x5L) != 0) {
            if (dialogItem != null) {
                dialogItemLabel = dialogItem.label;
                dialogItemEnabled = dialogItem.enabled;
            }
            if((dirtyFlags & 0x5L) != 0) {
                if(dialogItemEnabled) {
                    dirtyFlags |= 0x10L;
                }
                else {
                    dirtyFlags |= 0x8L;
                }
            }
            // An enabled item hides the divider with GONE; a disabled or null item shows it.
            dialogItemEnabledStatusInt4Gone = dialogItemEnabled ? View.GONE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, dialogItemLabel);
            this.divider.setVisibility(dialogItemEnabledStatusInt4Gone);
        }
    }
}
