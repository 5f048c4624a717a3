/*
 * Binds a user-name screen whose layout holds a DeleteEditText and an included header with right
 * text. It extends ActivityModifyUsernameBinding and forwards five values (two click listeners, a
 * title, a hint and a skin) to the header binding. Setters store the value, set one dirty bit and
 * request a rebind. executeBindings takes and clears the mask, calls a header setter only when
 * that value's bit or the all bit 0x20 is set, and then runs the header's bindings. Nothing is
 * observed, so onFieldChange never triggers work.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;

public class ActivityUserNameBindingImpl extends ActivityModifyUsernameBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are three slots: the root layout at 0, the included header at 1, and the edit
        // text, found by id, at 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_mvvm_header_width_right_text"},
            new int[] {1},
            new int[] { R.layout.include_mvvm_header_width_right_text});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.editUserName, 2);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @Nullable
    private final IncludeMvvmHeaderWidthRightTextBinding includeTitle;

    public ActivityUserNameBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityUserNameBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the edit text goes to the parent. The local field count is 0 since no observable is
        // tracked.
        super(bindingComponent, root, 0
            , (com.quanonix.ticket.app.ui.widget.DeleteEditText) bindings[2]
            );
        // The header binding lives in this class and is registered as contained, which ties it to
        // this binding's rebinding.
        this.includeTitle = (IncludeMvvmHeaderWidthRightTextBinding) bindings[1];
        setContainedBinding(this.includeTitle);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Schedules the first pass so the header gets all five values from the start.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The all bit is 0x20 here because the five value bits use 0x1 to 0x10, and every
                // mask in executeBindings contains 0x20.
                mDirtyFlags = 0x20L;
        }
        includeTitle.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this mask is nonzero or the header has outstanding changes of its own.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeTitle.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns false for ids this layout does not declare. A value of the wrong type throws
        // ClassCastException at the cast.
        if (80 == variableId) {
            setLeftClickListener((android.view.View.OnClickListener) variable);
        }
        else if (117 == variableId) {
            setRightClickListener((android.view.View.OnClickListener) variable);
        }
        else if (224 == variableId) {
            setTitle((String) variable);
        }
        else if (210 == variableId) {
            setSkin((com.quanonix.ticket.app.base.Skin) variable);
        }
        else if (181 == variableId) {
            setHint((String) variable);
        }
        else {
            return false;
        }
        return true;
    }

    @Override
    public void setLeftClickListener(@Nullable android.view.View.OnClickListener LeftClickListener) {
        this.leftClickListener = LeftClickListener;
        // The bit is set under the same lock executeBindings uses to read and zero the mask, so it
        // lands in either the current pass or the next.
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setRightClickListener(@Nullable android.view.View.OnClickListener RightClickListener) {
        this.rightClickListener = RightClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }
    @Override
    public void setSkin(@Nullable com.quanonix.ticket.app.base.Skin Skin) {
        this.skin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }
    @Override
    public void setHint(@Nullable String Hint) {
        this.hint = Hint;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        includeTitle.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The mask is snapshotted and zeroed atomically, so setters that run afterwards start a
        // fresh set of bits.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener leftClickListener = this.leftClickListener;
        android.view.View.OnClickListener rightClickListener = this.rightClickListener;
        java.lang.String title = this.title;
        com.quanonix.ticket.app.base.Skin skin = this.skin;
        java.lang.String hint = this.hint;

        // Each test is the value's bit plus 0x20. After only setHint, dirtyFlags is 0x10, and 0x10
        // & 0x30 is nonzero, so only the header's setHint runs.
        if ((dirtyFlags & 0x24) != 0) {
            this.includeTitle.setTitle(title);
        }
        if ((dirtyFlags & 0x21) != 0) {
            this.includeTitle.setLeftClickListener(leftClickListener);
        }
        if ((dirtyFlags & 0x22) != 0) {
            this.includeTitle.setRightClickListener(rightClickListener);
        }
        if ((dirtyFlags & 0x30) != 0) {
            this.includeTitle.setHint(hint);
        }
        if ((dirtyFlags & 0x28) != 0) {
            this.includeTitle.setSkin(skin);
        }
        // Flushes the header's bindings right away with the values just set.
        executeBindingsOn(includeTitle);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): leftClickListener
        flag 1 (0x2L): rightClickListener
        flag 2 (0x4L): title
        flag 3 (0x8L): skin
        flag 4 (0x10L): hint
        flag 5 (0x20L): all
    flag mapping end*/
}
