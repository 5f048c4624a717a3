/*
 * Binds the include_header_common_mvvm2 layout to a CommonHeaderContract.View, whose properties
 * supply the title, both button labels, and the visibility of both buttons and the divider.
 * setHeader registers the header in observable slot 0, so its property changes reach
 * onFieldChange, which maps each property id to one bit in mDirtyFlags. executeBindings then calls
 * only the getters whose bits are set and updates the matching views. Clicks pass through two
 * fixed listeners that forward to the current left or right listener variable. The skin is stored
 * but drives no view.
 */
package com.quanonix.ticket.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.quanonix.ticket.R;

public class HeaderCommonMvvm2BindingImpl extends HeaderCommonMvvm2Binding implements com.quanonix.ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no id-mapped views, all five slots of the bindings array come from view tags, which is
     * why all five tags are cleared below.
     */
    @Nullable
    private static final android.util.SparseIntArray viewsWithIds = null;
    /**
     * Bits: 0x1 header replaced, 0x2 left listener, 0x4 right listener, 0x10 through 0x200 one
     * header property each, and 0x400 full rebind.
     */
    private long mDirtyFlags = -1L;

    @Nullable
    private final android.view.View.OnClickListener leftClickListener2;
    @Nullable
    private final android.view.View.OnClickListener rightClickListener3;
    public HeaderCommonMvvm2BindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private HeaderCommonMvvm2BindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one local field: slot 0, which setHeader uses to observe the header object.
        super(bindingComponent, root, 1
            , (com.quanonix.ticket.common.widget.IconfontTextView) bindings[1]
            , (com.quanonix.ticket.common.widget.IconfontTextView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.LinearLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        this.leftButton.setTag(null);
        this.rightButton.setTag(null);
        this.bottomDivider.setTag(null);
        this.container.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        leftClickListener2 = new com.quanonix.ticket.generated.callback.OnClickListener(this, 1);
        rightClickListener3 = new com.quanonix.ticket.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask that executeBindings tests includes 0x400, so this bit alone redoes
                // every getter call and view update.
                mDirtyFlags = 0x400L;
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
        // The ids match those passed to notifyPropertyChanged by each setter. A return of false
        // means this layout has no such variable.
        if (131 == variableId) {
            setHeader((com.quanonix.ticket.app.presenter.contract.CommonHeaderContract.View) variable);
        }
        else if (54 == variableId) {
            setLeftClickListener((android.view.View.OnClickListener) variable);
        }
        else if (300 == variableId) {
            setRightClickListener((android.view.View.OnClickListener) variable);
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
    public void setHeader(@Nullable com.quanonix.ticket.app.presenter.contract.CommonHeaderContract.View Header) {
        // The new header is registered in slot 0 before it is stored, so its later property
        // changes arrive in onFieldChange.
        updateRegistration(0, Header);
        this.mHeader = Header;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    @Override
    public void setLeftClickListener(@Nullable android.view.View.OnClickListener LeftClickListener) {
        // The listener bits 0x2 and 0x4 guard no view update. The fixed button listeners read
        // mLeftClickListener and mRightClickListener at click time.
        this.mLeftClickListener = LeftClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(54);
        super.requestRebind();
    }
    @Override
    public void setRightClickListener(@Nullable android.view.View.OnClickListener RightClickListener) {
        this.mRightClickListener = RightClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(300);
        super.requestRebind();
    }
    @Override
    public void setSkin(@Nullable com.quanonix.ticket.app.base.Skin Skin) {
        // the skin is not used by any binding here, so no rebind is requested
        this.mSkin = Skin;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0, the header, is the only observed object; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.quanonix.ticket.app.presenter.contract.CommonHeaderContract.View) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.quanonix.ticket.app.presenter.contract.CommonHeaderContract.View Header, int fieldId) {
        // Field id 0 signals a change to the whole object. It is handled like replacing the
        // header, so every property is re-read.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 253) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 45) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 141) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 7) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 164) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 75) {
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Returning true makes the base class schedule a rebind; an unrecognised property id
        // returns false and changes nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so changes that arrive during this
            // pass set bits for the next one.
            mDirtyFlags = 0;
        }
        com.quanonix.ticket.app.presenter.contract.CommonHeaderContract.View header = mHeader;
        int headerRightVisibility = 0;
        java.lang.String headerTitle = null;
        android.view.View.OnClickListener leftClickListener = mLeftClickListener;
        int headerBottomDividerVisibility = 0;
        android.view.View.OnClickListener rightClickListener = mRightClickListener;
        java.lang.String headerLeftLabel = null;
        java.lang.String headerRightLabel = null;
        int headerLeftVisibility = 0;

        // 0x7f1 is the header bit, every property bit and the full-rebind bit. A change to a
        // listener alone skips all getter calls.
        if ((dirtyFlags & 0x7f1L) != 0) {
            if ((dirtyFlags & 0x501L) != 0) {

                    // With a null header every value keeps its default: null text, and visibility
                    // 0, which is View.VISIBLE.
                    if (header != null) {
                        // read header.rightVisibility
                        headerRightVisibility = header.getRightVisibility();
                    }
            }
            // For example, a property change with field id 141 sets only 0x40. Among these masks
            // only 0x441 contains it, so getTitle is the only getter called.
            if ((dirtyFlags & 0x441L) != 0) {

                    if (header != null) {
                        // read header.title
                        headerTitle = header.getTitle();
                    }
            }
            if ((dirtyFlags & 0x601L) != 0) {

                    if (header != null) {
                        // read header.bottomDividerVisibility
                        headerBottomDividerVisibility = header.getBottomDividerVisibility();
                    }
            }
            if ((dirtyFlags & 0x481L) != 0) {

                    if (header != null) {
                        // read header.rightLabel
                        headerRightLabel = header.getRightLabel();
                    }
            }
            if ((dirtyFlags & 0x411L) != 0) {

                    if (header != null) {
                        // read header.leftLabel
                        headerLeftLabel = header.getLeftLabel();
                    }
            }
            if ((dirtyFlags & 0x421L) != 0) {

                    if (header != null) {
                        // read header.leftVisibility
                        headerLeftVisibility = header.getLeftVisibility();
                    }
            }
        }
        // Only a full rebind attaches the fixed click listeners and sets the right button's text
        // color from the t1 resource; no later pass changes that color.
        if ((dirtyFlags & 0x400L) != 0) {

            this.leftButton.setOnClickListener(leftClickListener2);
            this.rightButton.setOnClickListener(rightClickListener3);
            this.rightButton.setTextColor(getColorFromResource(this.rightButton, R.color.t1));
        }
        // Each view update uses the same mask as the getter that fed it, so a view is written only
        // when its value was re-read.
        if ((dirtyFlags & 0x411L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.leftButton, headerLeftLabel);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            this.leftButton.setVisibility(headerLeftVisibility);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.rightButton, headerRightLabel);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            this.rightButton.setVisibility(headerRightVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.bottomDivider.setVisibility(headerBottomDividerVisibility);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleView, headerTitle);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // leftClickListener
        android.view.View.OnClickListener leftClickListener = mLeftClickListener;
        // leftClickListener != null
        boolean leftClickListenerJavaLangObjectNull = false;
        // rightClickListener
        android.view.View.OnClickListener rightClickListener = mRightClickListener;
        // rightClickListener != null
        boolean rightClickListenerJavaLangObjectNull = false;



        // Source 1 is the left button and source 2 the right button. A missing listener makes the
        // click do nothing.
        switch(sourceId) {
            case 1: {
                // leftClickListener != null
                leftClickListenerJavaLangObjectNull = (leftClickListener) != (null);
                // leftClickListener != null
                if (leftClickListenerJavaLangObjectNull) {

                    leftClickListener.onClick(callbackArg_0);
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
}
