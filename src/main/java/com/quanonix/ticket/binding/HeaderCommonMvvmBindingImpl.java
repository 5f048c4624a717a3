/*
 * Binds a common header layout (left button, right button, title, bottom divider and container) to
 * an observable header object, two click listeners and a skin. Setters and header change
 * notifications only set bits in mDirtyFlags and request a rebind. executeBindings later takes
 * those bits, reads only the header or skin properties whose bits are set, and pushes them into
 * the views. Clicks pass through two OnClickListener instances made once in the constructor, which
 * look up the current left or right listener at click time, so swapping a listener needs no view
 * update.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.ticket.generated.callback.OnClickListener;

public class HeaderCommonMvvmBindingImpl extends HeaderCommonMvvmBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Pending-change bits: 0x1 header object, 0x2 left listener, 0x4 right listener, 0x8 skin,
     * 0x10 to 0x200 the six header properties in the order onChangeHeader handles them, and 0x400
     * a full refresh. The -1 start value has every bit set until the constructor's invalidateAll
     * replaces it with 0x400.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final android.view.View.OnClickListener mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mboundView2;

    public HeaderCommonMvvmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five binding slots are gathered from the root's views; the private constructor casts
        // slot 1 to leftButton, 3 to rightButton, 4 to bottomDivider, 0 to container and 2 to
        // titleView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewsWithIds));
    }
    private HeaderCommonMvvmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed-object slot, which setHeader uses as slot 0.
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
        mboundView2 = new OnClickListener(this, 2);
        // Both listeners exist before invalidateAll schedules the first pass, which attaches them
        // under bit 0x400.
        mboundView1 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing drops any earlier bits. Every mask tested in
                // executeBindings contains 0x400, so one pass refreshes all views and re-attaches
                // both click listeners.
                mDirtyFlags = 0x400L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true while any bit is waiting to be cleared by executeBindings, including a
            // listener-only bit that updates no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Routes by id: 131 to setHeader, 54 to the left listener, 300 to the right listener, 210
        // to setSkin. Any other id returns false and changes nothing, and a value of the wrong
        // type for its id fails the cast.
        boolean variableSet = true;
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
        // Registers Header as observed slot 0, so its later property notifications reach
        // onFieldChange with localFieldId 0.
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
        // Bit 0x2 is tested by no executeBindings branch, because _internalCallbackOnClick reads
        // mLeftClickListener when the click happens; the same holds for bit 0x4 and the right
        // listener.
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
        // Only the 0x408 masks test bit 0x8, so a new skin redraws the container background and
        // nothing else.
        this.mSkin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only slot 0, the header, is observed; any other slot returns false, so no rebind is
        // requested.
        switch (localFieldId) {
            case 0 :
                return onChangeHeader((com.quanonix.ticket.app.presenter.contract.CommonHeaderContract.View) object, fieldId);
        }
        return false;
    }
    private boolean onChangeHeader(com.quanonix.ticket.app.presenter.contract.CommonHeaderContract.View Header, int fieldId) {
        // Each recognised fieldId sets one bit and returns true to request a rebind. Field 0 sets
        // 0x1, which every header mask contains, so all six properties are read again; a single
        // field such as 141 sets only 0x40, so only the title is read again.
        if (fieldId == 0) {
            // whole header changed
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 253) {
            // header.leftLabel
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 45) {
            // header.leftVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 141) {
            // header.title
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 7) {
            // header.rightLabel
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 164) {
            // header.rightVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        else if (fieldId == 75) {
            // header.bottomDividerVisibility
            synchronized(this) {
                    mDirtyFlags |= 0x200L;
            }
            return true;
        }
        // Unlisted field ids are ignored and cause no rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Flags are copied and cleared under the lock the setters use, so a change made during
        // this pass sets new bits for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults reach the views when header is null: visibility 0, which equals
        // View.VISIBLE, and null texts.
        int headerLeftVisibility = 0;
        int headerRightVisibility = 0;
        java.lang.String headerTitle = null;
        com.quanonix.ticket.app.presenter.contract.CommonHeaderContract.View header = mHeader;
        android.view.View.OnClickListener leftClickListener = mLeftClickListener;
        com.quanonix.ticket.app.base.Skin skin = mSkin;
        java.lang.String headerLeftLabel = null;
        java.lang.String headerRightLabel = null;
        android.view.View.OnClickListener rightClickListener = mRightClickListener;
        int headerBottomDividerVisibility = 0;
        java.lang.String htmlSkinBgNaviContainer = null;

        // 0x7f1 is the union of every header-related bit (0x1, 0x10 to 0x200, 0x400), so all
        // header reads are skipped when only a listener or the skin changed.
        if ((dirtyFlags & 0x7f1L) != 0) {


            // Example: 0x501 is 0x400 | 0x100 | 0x1, so rightVisibility is read on a full refresh,
            // a new header object or a rightVisibility notification, but not when only the title
            // bit 0x40 is set. Each later mask pairs its property bit with 0x1 and 0x400 in the
            // same way.
            if (((dirtyFlags & 0x501L) != 0)) {
                    if (header != null) {
                        // read header.rightVisibility
                        headerRightVisibility = header.getRightVisibility();
                    }
            }
            if (((dirtyFlags & 0x441L) != 0)) {
                    if (header != null) {
                        // read header.title
                        headerTitle = header.getTitle();
                    }
            }
            if (((dirtyFlags & 0x481L) != 0)) {
                    if (header != null) {
                        // read header.rightLabel
                        headerRightLabel = header.getRightLabel();
                    }
            }
            if (((dirtyFlags & 0x411L) != 0)) {
                    if (header != null) {
                        // read header.leftLabel
                        headerLeftLabel = header.getLeftLabel();
                    }
            }
            if (((dirtyFlags & 0x601L) != 0)) {
                    if (header != null) {
                        // read header.bottomDividerVisibility
                        headerBottomDividerVisibility = header.getBottomDividerVisibility();
                    }
            }
            if (((dirtyFlags & 0x421L) != 0)) {
                    if (header != null) {
                        // read header.leftVisibility
                        headerLeftVisibility = header.getLeftVisibility();
                    }
            }
        }
        // Runs for a new skin (0x8) or a full refresh; a null skin leaves the background value
        // null.
        if ((dirtyFlags & 0x408L) != 0) {
                if (skin != null) {
                    // read skin.bg_navi
                    htmlSkinBgNaviContainer = skin.bg_navi;
                }
        }
        // Click listeners are attached only on a full refresh, because the two forwarding
        // instances never change after construction.
        if ((dirtyFlags & 0x400L) != 0) {

            this.leftButton.setOnClickListener(mboundView1);
            this.rightButton.setOnClickListener(mboundView2);
        }
        if ((dirtyFlags & 0x411L) != 0) {

            TextViewBindingAdapter.setText(this.leftButton, headerLeftLabel);
        }
        if ((dirtyFlags & 0x421L) != 0) {

            this.leftButton.setVisibility(headerLeftVisibility);
        }
        if ((dirtyFlags & 0x481L) != 0) {

            TextViewBindingAdapter.setText(this.rightButton, headerRightLabel);
        }
        if ((dirtyFlags & 0x501L) != 0) {

            this.rightButton.setVisibility(headerRightVisibility);
        }
        if ((dirtyFlags & 0x601L) != 0) {

            this.bottomDivider.setVisibility(headerBottomDividerVisibility);
        }
        if ((dirtyFlags & 0x408L) != 0) {

            com.quanonix.ticket.app.ui.adapter2.BindingAdapters.setSkinBackground(this.container, htmlSkinBgNaviContainer);
        }
        if ((dirtyFlags & 0x441L) != 0) {

            TextViewBindingAdapter.setText(this.titleView, headerTitle);
        }
    }

    /**
     * The forwarding listeners call this with the id they were built with: 1 goes to the current
     * left listener and 2 to the right one. A null listener swallows the click, and any other id
     * does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 1: {
                // leftClickListener != null
                boolean leftClickListenerJavaLangObjectNull = false;
                // leftClickListener
                android.view.View.OnClickListener leftClickListener = mLeftClickListener;


                leftClickListenerJavaLangObjectNull = (leftClickListener) != (null);
                if (leftClickListenerJavaLangObjectNull) {


                    leftClickListener.onClick(callbackArg_0);
                }
                break;
            }
            case 2: {
                // rightClickListener != null
                boolean rightClickListenerJavaLangObjectNull = false;
                // rightClickListener
                android.view.View.OnClickListener rightClickListener = mRightClickListener;


                rightClickListenerJavaLangObjectNull = (rightClickListener) != (null);
                if (rightClickListenerJavaLangObjectNull) {


                    rightClickListener.onClick(callbackArg_0);
                }
                break;
            }
        }
    }
}
