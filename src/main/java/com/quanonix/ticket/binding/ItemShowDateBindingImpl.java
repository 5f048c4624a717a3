/*
 * Keeps the date row in step with its skin, date string and click listener through a bitmask of
 * pending changes. Each setter stores its value, sets one bit under a lock and requests a rebind.
 * executeBindings then takes and clears the mask in one step. It works out the divider colour and
 * the date selector from the skin, and updates only the views whose bits were set. Container
 * clicks go through one fixed callback that reads the current listener at click time.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.common.skin.SkinSelectorModule;
import com.quanonix.ticket.generated.callback.OnClickListener;

public class ItemShowDateBindingImpl extends ItemShowDateBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // variables
    @Nullable
    private final android.view.View.OnClickListener mCallback;
    /**
     * The bits are 0x1 date, 0x2 click listener, 0x4 skin and 0x8 full refresh. The mask starts
     * with every bit set, and the constructor's invalidateAll replaces it with 0x8.
     */
    private long mDirtyFlags = -1L;

    public ItemShowDateBindingImpl(
            @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The three-slot array is read by the private constructor as 0 container, 2 line and 1
        // date text.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }



    private ItemShowDateBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.LinearLayout) bindings[0]
                , (android.view.View) bindings[2]
                , (android.widget.TextView) bindings[1]
                );
        this.container.setTag(null);
        this.line.setTag(null);
        this.dateView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR is used here, because 0x8 alone reaches every view update
            // in executeBindings.
            mDirtyFlags = 0x8L;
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
        // Maps a numeric variable id to the matching typed setter. A value of the wrong type
        // throws ClassCastException, and an unknown id returns false with nothing changed.
        if (64 == variableId) {
            setDate((String) variable);
        }
        else if (232 == variableId) {
            setClickListener((View.OnClickListener) variable);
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
    public void setDate(@Nullable String Date) {
        this.date = Date;
        synchronized(this) {
            // The lock pairs with the snapshot-and-clear in executeBindings, so a set that arrives
            // during a bind is kept for the next one.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(64);
        super.requestRebind();
    }
    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            // The click path reads this field at click time, so a new listener takes effect
            // without any view update.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(232);
        super.requestRebind();
    }
    @Override
    public void setSkin(@Nullable Skin Skin) {
        this.skin = Skin;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String date = this.date;
        android.view.View.OnClickListener clickListener = this.clickListener;
        java.lang.Integer skinSkinThemeColor = null;
        com.quanonix.ticket.app.base.Skin skin = this.skin;
        int skinSkinThemeColorUnboxed = 0;
        int lineBackgroundColor = 0;
        boolean skinSkinThemeColorIsNull = false;
        boolean useDefaultThemeColor = false;
        SkinSelectorModule skinSkinBtnDateSelectorModule = null;
        boolean skinIsNull = false;

        // 0xc means skin (0x4) or full refresh (0x8). Only then is the skin re-read, and the
        // branch bit 0x80 (no skin) or 0x40 (skin present) is added to the local copy to guide the
        // steps below.
        if ((dirtyFlags & 0xcL) != 0) {
            // 是否为空
            skinIsNull = (skin) == (null);
            if ((dirtyFlags & 0xcL) != 0) {
                if (skinIsNull) {
                    dirtyFlags |= 0x80L;
                }
                else {
                    dirtyFlags |= 0x40L;
                }
            }


                if (skin != null) {
                    // read skin.skinBtnDateSelectorModule
                    skinSkinBtnDateSelectorModule = skin.getSkinBtnDateSelectorModule();
                }
        }
        // The theme colour is read only when a skin exists. A skin with a null colour then falls
        // back to the default, the same as a missing skin.
        if ((dirtyFlags & 0x40L) != 0) {



                if (skin != null) {
                    // read skin.skinThemeColor
                    skinSkinThemeColor = skin.getSkinThemeColor();
                }


                // read skin.skinThemeColor == null
                skinSkinThemeColorIsNull = (skinSkinThemeColor) == (null);
        }
        if ((dirtyFlags & 0xcL) != 0) {

                // read skin == null || skin.skinThemeColor == null
                useDefaultThemeColor = (skinIsNull) || (skinSkinThemeColorIsNull);
            // Records which colour source wins: 0x20 for the R.color.skinThemeColor resource, or
            // 0x10 for the skin's own value.
            if ((dirtyFlags & 0xcL) != 0) {
                if (useDefaultThemeColor) {
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
        }
        if ((dirtyFlags & 0x10L) != 0) {

                // read safeUnbox(skin.skinThemeColor)
                skinSkinThemeColorUnboxed = ViewDataBinding.safeUnbox((skin != null) ? skin.getSkinThemeColor() : skinSkinThemeColor);
        }
        if ((dirtyFlags & 0xcL) != 0) {



                // read skin == null || skin.skinThemeColor == null ? R.color.skinThemeColor : safeUnbox(skin.skinThemeColor)
                lineBackgroundColor = ((useDefaultThemeColor) ? (getColorFromResource(line, R.color.skinThemeColor)) : (skinSkinThemeColorUnboxed));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The callback object never changes, so it is attached only on a full refresh.
            this.container.setOnClickListener(mCallback);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ViewBindingAdapter.setBackground(this.line, Converters.convertColorToDrawable(lineBackgroundColor));
            BindingAdapters.setSkinSelector(this.dateView, skinSkinBtnDateSelectorModule);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // 0x9 means a date change (0x1) or a full refresh (0x8).
            TextViewBindingAdapter.setText(this.dateView, date);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // localize variables for thread safety
        android.view.View.OnClickListener clickListener = this.clickListener;
        // clickListener != null
        boolean clickListenerJavaLangObjectNull = false;



        // A click with no listener set is ignored, and sourceId is not checked.
        clickListenerJavaLangObjectNull = (clickListener) != (null);
        if (clickListenerJavaLangObjectNull) {

            clickListener.onClick(callbackArg_0);
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }

}
