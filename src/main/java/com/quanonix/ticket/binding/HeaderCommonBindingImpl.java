/*
 * Binds a header layout of two icon buttons, a title text and a bottom line to four variables: a
 * back click listener, a right click listener, a title string and a Skin. Each setter stores its
 * value, sets one bit in mDirtyFlags and requests a rebind. executeBindings then takes and clears
 * the flags and updates only the views whose inputs changed. The icons carry fixed click listeners
 * that forward to whichever listener variable is current at click time. Icon text color follows
 * the skin's theme color, or a color resource when there is none.
 */
package com.quanonix.ticket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanonix.ticket.R;

public class HeaderCommonBindingImpl extends HeaderCommonBinding implements com.quanonix.ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds;
    /**
     * Pending-change bits: 0x1 back listener, 0x2 right listener, 0x4 title, 0x8 skin and 0x10
     * full rebind. executeBindings adds higher bits only to its local copy, to record which color
     * branch it chose.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private final android.view.View.OnClickListener leftClickListener;
    @Nullable
    private final android.view.View.OnClickListener rightClickListener2;
    static {
        viewsWithIds = new android.util.SparseIntArray();
        // Slot 4 of the bindings array is filled from the view with this id. The other four slots
        // come from view tags, which the constructor then clears.
        viewsWithIds.put(R.id.line_header_bottom, 4);
    }

    public HeaderCommonBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private HeaderCommonBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 means no observable object is watched, which is why
        // onFieldChange returns false.
        super(bindingComponent, root, 0
            , (com.quanonix.ticket.common.widget.IconfontTextView) bindings[1]
            , (com.quanonix.ticket.common.widget.IconfontTextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.leftIcon.setTag(null);
        this.rightIcon.setTag(null);
        this.headerLayout.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        rightClickListener2 = new com.quanonix.ticket.generated.callback.OnClickListener(this, 2);
        leftClickListener = new com.quanonix.ticket.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This replaces the flags rather than ORing into them. Every mask that guards a
                // view update includes 0x10, so this bit alone redoes all of them.
                mDirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one the corresponding setter passes to notifyPropertyChanged. An
        // unknown id sets nothing and returns false.
        if (80 == variableId) {
            setBackClickListener((android.view.View.OnClickListener) variable);
        }
        else if (117 == variableId) {
            setRightClickListener((android.view.View.OnClickListener) variable);
        }
        else if (224 == variableId) {
            setTitle((java.lang.String) variable);
        }
        else if (210 == variableId) {
            setSkin((com.quanonix.ticket.app.base.Skin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setBackClickListener(@Nullable android.view.View.OnClickListener BackClickListener) {
        // Only bit 0x1 is raised, and no view update tests it. The fixed icon listener reads
        // mBackClickListener at click time, so no reattachment is needed.
        this.mBackClickListener = BackClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setRightClickListener(@Nullable android.view.View.OnClickListener RightClickListener) {
        this.mRightClickListener = RightClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(117);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable java.lang.String Title) {
        this.mTitle = Title;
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
    protected void executeBindings() {
        // The flags are copied and zeroed under the lock, so a setter that runs during this pass
        // raises bits for the next pass instead of losing them.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener backClickListener = mBackClickListener;
        android.view.View.OnClickListener rightClickListener = mRightClickListener;
        java.lang.String title = mTitle;
        java.lang.Integer skinThemeColor = null;
        com.quanonix.ticket.app.base.Skin skin = mSkin;
        boolean skinNull = false;
        boolean skinThemeColorNull = false;
        int themeColor = 0;
        int leftIconColor = 0;
        int rightIconColor = 0;

        // A skin change or a full rebind picks a branch bit: 0x100 for a null skin, 0x80 for a
        // present one.
        if ((dirtyFlags & 0x18L) != 0) {
            skinNull = (skin) == (null);
            if(skinNull) {
                    dirtyFlags |= 0x100L;
            }
            else {
                    dirtyFlags |= 0x80L;
            }
        }
        // Only a present skin is asked for its theme color, and that color may itself be null.
        if ((dirtyFlags & 0x80L) != 0) {
            if (skin != null) {
                skinThemeColor = skin.getSkinThemeColor();
            }
            skinThemeColorNull = (skinThemeColor) == (null);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            // without a skin or a skin color the default theme color resource is used
            if (skinNull) {
                skinThemeColorNull = true;
            }
            // For example, a null skin forces skinThemeColorNull, adds 0x40 and 0x400, and both
            // icons get the skinThemeColor resource. A skin that returns a color adds 0x20 and
            // 0x200 instead, and both icons use that value.
            if(skinThemeColorNull) {
                    dirtyFlags |= 0x40L | 0x400L;
            }
            else {
                    dirtyFlags |= 0x20L | 0x200L;
            }
        }
        else {
            // With neither the skin bit nor the full-rebind bit set, the colors are not recomputed
            // and this value is not read.
            skinThemeColorNull = false;
        }
        if ((dirtyFlags & 0x220L) != 0) {
            // This line runs only on the branch where the skin gave a non-null color; safeUnbox
            // converts the Integer to an int.
            themeColor = androidx.databinding.ViewDataBinding.safeUnbox(skin != null ? skin.getSkinThemeColor() : skinThemeColor);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            rightIconColor = skinThemeColorNull ? getColorFromResource(this.rightIcon, R.color.skinThemeColor) : themeColor;
            leftIconColor = skinThemeColorNull ? getColorFromResource(this.leftIcon, R.color.skinThemeColor) : themeColor;
        }
        // Only a full rebind attaches the listeners. They are fixed objects, so later listener
        // changes need no reattachment.
        if ((dirtyFlags & 0x10L) != 0) {
            this.leftIcon.setOnClickListener(leftClickListener);
            this.rightIcon.setOnClickListener(rightClickListener2);
        }
        if ((dirtyFlags & 0x18L) != 0) {
            this.leftIcon.setTextColor(leftIconColor);
            this.rightIcon.setTextColor(rightIconColor);
        }
        // 0x14 covers either a title change or a full rebind.
        if ((dirtyFlags & 0x14L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, title);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // backClickListener
        android.view.View.OnClickListener backClickListener = mBackClickListener;
        // backClickListener != null
        boolean backClickListenerJavaLangObjectNull = false;
        // rightClickListener
        android.view.View.OnClickListener rightClickListener = mRightClickListener;
        // rightClickListener != null
        boolean rightClickListenerJavaLangObjectNull = false;



        // Source 1 is the left icon and source 2 the right icon. A null listener makes the click
        // do nothing.
        switch(sourceId) {
            case 1: {
                // backClickListener != null
                backClickListenerJavaLangObjectNull = (backClickListener) != (null);
                // backClickListener != null
                if (backClickListenerJavaLangObjectNull) {

                    backClickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // rightClickListener != null
                rightClickListenerJavaLangObjectNull = (rightClickListener) != (null);
                // rightClickListener != null
                if (rightClickListenerJavaLangObjectNull) {

                    rightClickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation, so no field change ever triggers a rebind.
        return false;
    }
}
