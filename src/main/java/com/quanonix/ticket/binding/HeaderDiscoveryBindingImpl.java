/*
 * Implements the discovery header binding. setClickListener and setSkin store the value, set a
 * dirty bit and request a rebind. executeBindings applies the skin's bg_navi background to the
 * toolbar and attaches a single OnClickListener to the icon view. That listener calls
 * _internalCallbackOnClick, which looks up the current mClickListener when the click happens. No
 * object is observed, so onFieldChange never triggers a rebind.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.generated.callback.OnClickListener;

public class HeaderDiscoveryBindingImpl extends HeaderDiscoveryBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    /**
     * Bits: 0x1 click listener, 0x2 skin, 0x4 full refresh. The -1 start value marks everything
     * until invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final com.quanonix.ticket.common.widget.IconfontTextView mboundView1;
    @Nullable
    private final android.view.View.OnClickListener mboundView3;

    public HeaderDiscoveryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Two slots: bindings[0] is the toolbar root and bindings[1] the icon view kept as
        // mboundView1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewsWithIds));
    }
    private HeaderDiscoveryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed-object slots, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.Toolbar) bindings[0]
            );
        this.mboundView1 = (com.quanonix.ticket.common.widget.IconfontTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.toolbar.setTag(null);
        setRootTag(root);
        // listeners
        mboundView3 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
        if (300 == variableId) {
            setClickListener((View.OnClickListener) variable);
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
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // Bit 0x1 is tested by no executeBindings branch; the new listener takes effect at the
            // next click.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(300);
        super.requestRebind();
    }
    @Override
    public void setSkin(@Nullable com.quanonix.ticket.app.base.Skin Skin) {
        this.mSkin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        com.quanonix.ticket.app.base.Skin skin = mSkin;
        java.lang.String htmlSkinBgNaviToolbar = null;

        // 0x6 covers a skin change or a full refresh; with a null skin the toolbar receives a null
        // background value.
        if ((dirtyFlags & 0x6L) != 0) {



                if (skin != null) {
                    // read skin.bg_navi
                    htmlSkinBgNaviToolbar = skin.bg_navi;
                }
        }
        // The icon's listener is set only under 0x4, which only invalidateAll produces.
        if ((dirtyFlags & 0x4L) != 0) {

            this.mboundView1.setOnClickListener(mboundView3);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            com.quanonix.ticket.app.ui.adapter2.BindingAdapters.setSkinBackground(this.toolbar, htmlSkinBgNaviToolbar);
        }
    }

    /**
     * sourceId goes unchecked because the only forwarding instance has id 1; a null mClickListener
     * makes the click a no-op.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;
        // clickListener
        android.view.View.OnClickListener clickListener = mClickListener;


        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {


            clickListener.onClick(callbackArg_0);
        }
    }
}
