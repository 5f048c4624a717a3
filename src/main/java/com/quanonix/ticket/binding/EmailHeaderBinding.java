/*
 * Shows an email input under an included header whose title, right-side text, skin and left/right
 * click actions are fed from five settable values. Each setter stores its value in an inherited
 * field, sets one bit in mDirtyFlags, notifies the change and asks for a rebind. executeBindings
 * takes and clears those bits under the lock, passes only the changed values to mIncludeHeader,
 * and then runs the header's pending bindings. Bit 0x20 stands for a full invalidation and is part
 * of every mask.
 */
package com.quanonix.ticket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;


@SuppressWarnings({ "WeakerAccess", "unused", "SameParameterValue" })
public class EmailHeaderBinding extends com.quanonix.ticket.binding.BaseTicketEditBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three binding slots are used. The root (slot 0) includes the header layout into slot 1.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, 
            new String[] {"include_mvvm_header_width_right_text"},
            new int[] {1},
            new int[] {com.quanonix.ticket.R.layout.include_mvvm_header_width_right_text});
        sViewsWithIds = new android.util.SparseIntArray();
        // The edit_email view is mapped to slot 2, which the private constructor passes to the
        // base class as an EditText.
        sViewsWithIds.put(com.quanonix.ticket.R.id.edit_email, 2);
    }
    // views
    @Nullable
    private final com.quanonix.ticket.binding.IncludeMvvmHeaderWidthRightTextBinding mIncludeHeader;
    @NonNull
    private final android.widget.RelativeLayout mRootLayout;
    private long mDirtyFlags = -1;
    public EmailHeaderBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a 3-element array indexed by the slots
        // declared in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EmailHeaderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[2]
            );
        this.mIncludeHeader = (com.quanonix.ticket.binding.IncludeMvvmHeaderWidthRightTextBinding) bindings[1];
        // Links the included header binding to this binding as its container.
        setContainedBinding(this.mIncludeHeader);
        this.mRootLayout = (android.widget.RelativeLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first binding pass pushes all five values to the header
        // even if no setter has run.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so any pending bits are replaced by 0x20. Every
                // mask in executeBindings contains 0x20, so all five values are forwarded.
                mDirtyFlags = 0x20L;
        }
        // The header keeps its own dirty state, so it has to be invalidated separately.
        mIncludeHeader.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // This is checked outside the lock. A binding counts as pending while its included header
        // still has work, even when its own flags are clear.
        if (mIncludeHeader.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id that matches no branch returns false so the caller knows the variable does not
        // belong here. A value of the wrong type throws ClassCastException at the cast.
        if (80 == variableId) {
            setLeftAction((android.view.View.OnClickListener) variable);
        }
        else if (117 == variableId) {
            setRightAction((android.view.View.OnClickListener) variable);
        }
        else if (224 == variableId) {
            setRightText((java.lang.String) variable);
        }
        else if (210 == variableId) {
            setSkin((com.quanonix.ticket.app.base.Skin) variable);
        }
        else if (181 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLeftAction(@Nullable android.view.View.OnClickListener LeftAction) {
        this.mLeftAction = LeftAction;
        synchronized(this) {
            // Each setter owns one bit: left action 0x1, right action 0x2, right text 0x4, skin
            // 0x8, title 0x10. Bits accumulate until the next executeBindings.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void setRightAction(@Nullable android.view.View.OnClickListener RightAction) {
        this.mRightAction = RightAction;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }

    @Override
    public void setRightText(@Nullable java.lang.String RightText) {
        this.mRightText = RightText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable com.quanonix.ticket.app.base.Skin Skin) {
        this.mSkin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(181);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mIncludeHeader.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and zeroing happen under the same lock. A setter that runs during the pass
            // sets its bit after the reset, which triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Variable declarations
        android.view.View.OnClickListener leftAction = mLeftAction;
        android.view.View.OnClickListener rightAction = mRightAction;
        java.lang.String rightText = mRightText;
        com.quanonix.ticket.app.base.Skin skin = mSkin;
        java.lang.String title = mTitle;
        // Example: after only setTitle, dirtyFlags is 0x10. 0x10 & 0x24 is 0 and 0x10 & 0x30 is
        // nonzero, so only the title reaches the header.
        if ((dirtyFlags & 0x24L) != 0) {

            this.mIncludeHeader.setRightText(rightText);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.mIncludeHeader.setLeftAction(leftAction);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            this.mIncludeHeader.setRightAction(rightAction);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            this.mIncludeHeader.setTitle(title);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.mIncludeHeader.setSkin(skin);
        }
        // Runs the header's pending bindings right away, so the values set above appear in the
        // same pass.
        executeBindingsOn(mIncludeHeader);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered here, so no change notification marks anything
        // dirty.
        return false;
    }
    /* flag mapping
        flag 0 (0x1L): leftAction
        flag 1 (0x2L): rightAction
        flag 2 (0x4L): rightText
        flag 3 (0x8L): skin
        flag 4 (0x10L): title
        flag 5 (0x20L): null
    flag mapping end*/
}
