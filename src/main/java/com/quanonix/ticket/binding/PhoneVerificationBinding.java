/*
 * Binds the phone verification screen: two buttons, two edit fields, several layouts and texts,
 * plus an included header-back layout whose binding is nested here. Three variables (a click
 * listener, a title and a skin) are stored by their setters, each with a dirty bit, and pushed out
 * on rebind. The skin styles both buttons and the header, while the title and listener are only
 * forwarded to the header binding. Invalidation, pending-binding checks, the lifecycle owner and
 * execution are all passed on to the nested header so it stays in step with this binding.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.common.skin.SkinSelectorModule;

public class PhoneVerificationBinding extends PhoneVerificationBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(10);
    private static final SparseIntArray sViewsWithIds;

    static {
        // The root in slot 0 includes include_header_back, whose binding lands in slot 3 of the
        // ten-slot array.
        sIncludes.setIncludes(0,new String[]{"include_header_back"},new int[]{3},new int[]{R.layout.include_header_back});
        sViewsWithIds = new SparseIntArray();
        // The ids map views without binding expressions to slots 4 to 9; slots 1 and 2 are the
        // tagged buttons.
        sViewsWithIds.put(R.id.phone_num_container, 4);
        sViewsWithIds.put(R.id.layout_select_country_zone, 5);
        sViewsWithIds.put(R.id.tx_selected_country_zone, 6);
        sViewsWithIds.put(R.id.edit_phone_num, 7);
        sViewsWithIds.put(R.id.edit_verification_code, 8);
        sViewsWithIds.put(R.id.tx_ignore, 9);
    }

    /**
     * Bits are 0x1 listener, 0x2 title, 0x4 skin and 0x8 full invalidation.
     */
    private long mDirtyFlags = -1L;
    @Nullable
    private final HeaderBackBinding headerBack;
    @NonNull
    private final RelativeLayout rootLayout;


    public PhoneVerificationBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PhoneVerificationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 0 means no observable fields are tracked, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
                , (Button) bindings[2]
                , (Button) bindings[1]
                , (EditText) bindings[7]
                , (EditText) bindings[8]
                , (LinearLayout) bindings[5]
                , (LinearLayout) bindings[4]
                , (TextView) bindings[9]
                , (TextView) bindings[6]
        );
        this.sendCodeButton.setTag(null);
        this.nextButton.setTag(null);
        this.headerBack = (HeaderBackBinding) bindings[3];
        // Registers the header as a child binding so it joins this binding's rebind cycle.
        setContainedBinding(this.headerBack);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
                mDirtyFlags = 0x8L;
        }
        // The header is invalidated too, so a full rebind here also refreshes it.
        headerBack.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (headerBack.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (80 == variableId) {
            setListener((View.OnClickListener) variable);
        }
        else if (224 == variableId) {
            setTitle((String) variable);
        }
        else if (210 == variableId) {
            setSkin((Skin) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setListener(@Nullable View.OnClickListener listener) {
        this.listener = listener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(224);
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable Skin skin) {
        this.skin = skin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        headerBack.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        View.OnClickListener listener = this.listener;
        String title = this.title;
        Skin skin = this.skin;
        SkinSelectorModule skinBtNextSelectorModule = null;
        SkinSelectorModule skinCircleCornerObtainVerificationCodeModule = null;

        // Mask 0xc is a skin change or invalidation. With a null skin both modules stay null and
        // are still passed to applySkinSelector below.
        if ((dirtyFlags & 0xcL) != 0 && skin != null) {
                    // read skin.getSkinCircleCornerObtainVerificationCodeModule()
                    skinCircleCornerObtainVerificationCodeModule = skin.getSkinCircleCornerObtainVerificationCodeModule();

                    // read skin.getSkinBtNextSelectorModule()
                    skinBtNextSelectorModule = skin.getSkinBtNextSelectorModule();
        }
        if ((dirtyFlags & 0xcL) != 0) {
            BindingAdapters.applySkinSelector(this.sendCodeButton, skinCircleCornerObtainVerificationCodeModule);
            BindingAdapters.applySkinSelector(this.nextButton, skinBtNextSelectorModule);
            this.headerBack.setSkin(skin);
        }
        // Mask 0xa is a title change or invalidation; 0x9 below is a listener change or
        // invalidation.
        if ((dirtyFlags & 0xaL) != 0) {
            this.headerBack.setTitle(title);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.headerBack.setClickListener(listener);
        }
        // Runs the header's pending bindings now, after the setters above have marked them dirty.
        executeBindingsOn(headerBack);
    }
}
