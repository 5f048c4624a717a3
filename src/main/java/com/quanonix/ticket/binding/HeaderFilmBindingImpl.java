/*
 * Implements the film header binding, whose only variable is the skin. setSkin sets a dirty bit
 * and requests a rebind. executeBindings then gives both buttons the skin's film-type selector
 * module and gives the container the skin's bg_navi background. There is no observed object and no
 * click wiring, so these three calls are the only view updates.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.quanonix.ticket.R;

public class HeaderFilmBindingImpl extends HeaderFilmBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.layout_location, 3);
        viewsWithIds.put(R.id.btn_location, 4);
        viewsWithIds.put(R.id.btn_film_mode, 5);
    }
    /**
     * Bits: 0x1 skin, 0x2 full refresh; the -1 start value is replaced by invalidateAll in the
     * constructor.
     */
    private long mDirtyFlags = -1L;

    public HeaderFilmBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private HeaderFilmBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, so slot 2 becomes firstButton and slot 1
        // becomes secondButton.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (com.quanonix.ticket.common.widget.IconfontTextView) bindings[5]
            , (com.quanonix.ticket.app.ui.widget.marqueeTextViewEx.MarqueeTextViewEx) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[0]
            );
        // Only the views in slots 0 to 2 have their tags reset here.
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.containerLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        if (210 == variableId) {
            setSkin((com.quanonix.ticket.app.base.Skin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSkin(@Nullable com.quanonix.ticket.app.base.Skin Skin) {
        this.mSkin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        com.quanonix.ticket.common.skin.SkinSelectorModule skinFilmTypeSelectorModule = null;
        com.quanonix.ticket.app.base.Skin skin = mSkin;
        java.lang.String htmlSkinBgNaviContainer = null;

        // 0x3 fires on a new skin or a full refresh, so both reads and all three view updates
        // happen together; a null skin passes null for both the module and the background.
        if ((dirtyFlags & 0x3L) != 0) {



                if (skin != null) {
                    // read skin.bg_navi
                    htmlSkinBgNaviContainer = skin.bg_navi;
                    // read skin.filmTypeSelectorModule
                    skinFilmTypeSelectorModule = skin.getSkinFilmTypeSelectorModule();
                }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // Both buttons receive the same module object from one read.
            com.quanonix.ticket.app.ui.adapter2.BindingAdapters.setSelectorModule(this.firstButton, skinFilmTypeSelectorModule);
            com.quanonix.ticket.app.ui.adapter2.BindingAdapters.setSelectorModule(this.secondButton, skinFilmTypeSelectorModule);
            com.quanonix.ticket.app.ui.adapter2.BindingAdapters.setSkinBackground(this.containerLayout, htmlSkinBgNaviContainer);
        }
    }
}
