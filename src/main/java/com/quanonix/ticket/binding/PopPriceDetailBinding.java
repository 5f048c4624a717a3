/*
 * Binds the price-detail popup, whose 23 views include an included two-text-button header that is
 * driven through mboundView01. Each of the six setters stores its value in a field inherited from
 * BindingBase, ORs in its own dirty bit, notifies the property id and requests a rebind.
 * executeBindings then takes a snapshot of the flags and clears them. It forwards each changed
 * value to the header binding, shows or hides the mask and ticket list from checked, and finally
 * runs the header's own bindings. Dirty bits: 1 is a header change, 2 click listener, 4 checked, 8
 * title, 16 skin, 32 subtitle, 64 price, and 128 a full rebind.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;

public class PopPriceDetailBinding extends BindingBase {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    private long dirtyFlags;

    public PopPriceDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 23 is the size of the bindings array. Index 3 holds the included header's binding,
        // as declared in sIncludes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 23, sIncludes, sViewsWithIds));
    }

    private PopPriceDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the local field count: the included header is observed as local field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1, (LinearLayout) bindings[21], (ListView) bindings[22], (TextView) bindings[20], (TextView) bindings[19], (LinearLayout) bindings[7], (TextView) bindings[8], (TextView) bindings[5], (LinearLayout) bindings[9], (LinearLayout) bindings[13], (TextView) bindings[14], (ListView) bindings[12], (TextView) bindings[11], (HeaderTwoTextButtonBinding) bindings[3], (LinearLayout) bindings[0], (View) bindings[2], (LinearLayout) bindings[15], (TextView) bindings[16], (LinearLayout) bindings[18], (TextView) bindings[17], (ScrollView) bindings[4], (LinearLayout) bindings[1], (ListView) bindings[6], (TextView) bindings[10]);
        this.dirtyFlags = -1;
        // Clears the tags on the three views that have no id mapping, once mapBindings has used
        // those tags to find them.
        this.mainLayout.setTag(null);
        this.mask.setTag(null);
        this.ticketListLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    static {
        // Declares that the root (index 0) includes include_header_two_text_button, whose binding
        // is placed at bindings index 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(23);
        sIncludes.setIncludes(0, new String[]{"include_header_two_text_button"}, new int[]{3}, new int[]{R.layout.include_header_two_text_button});
        sViewsWithIds = new SparseIntArray();
        // Each value is the slot in the bindings array where the view with that id is stored.
        // Slots 0 to 3 are taken by tagged views and the include.
        sViewsWithIds.put(R.id.ppdd_scroll_view, 4);
        sViewsWithIds.put(R.id.ppdd_fees, 5);
        sViewsWithIds.put(R.id.ppdd_ticket_list, 6);
        sViewsWithIds.put(R.id.ppdd_fee_layout, 7);
        sViewsWithIds.put(R.id.ppdd_fee_tv, 8);
        sViewsWithIds.put(R.id.ppdd_good_content_layout, 9);
        sViewsWithIds.put(R.id.textView7, 10);
        sViewsWithIds.put(R.id.ppdd_goods_fees, 11);
        sViewsWithIds.put(R.id.ppdd_good_list, 12);
        sViewsWithIds.put(R.id.ppdd_good_fee_layout, 13);
        sViewsWithIds.put(R.id.ppdd_good_fee_tv, 14);
        sViewsWithIds.put(R.id.ppdd_online_coupon_layout, 15);
        sViewsWithIds.put(R.id.ppdd_online_coupon_tv, 16);
        sViewsWithIds.put(R.id.ppdd_privilege_price_tv, 17);
        sViewsWithIds.put(R.id.ppdd_other_favourable_layout, 18);
        sViewsWithIds.put(R.id.ppdd_favourable_text, 19);
        sViewsWithIds.put(R.id.ppdd_favourable_price, 20);
        sViewsWithIds.put(R.id.ppdd_compensation_layout, 21);
        sViewsWithIds.put(R.id.ppdd_compensation_list, 22);
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 128 is the full-rebind bit. Every mask tested in executeBindings (130, 132, 136,
            // 144, 160, 192) contains 128, so after this call every branch runs once.
            this.dirtyFlags = 128;
        }
        // The included header is invalidated as well, so its views are rebound in the same pass.
        this.mboundView01.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        // Bindings also count as pending when only the included header has unbound changes.
        if (this.mboundView01.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Sends each known variable id to its setter and returns false for any other id. A null
        // value for id 296 throws a NullPointerException when the Boolean is unboxed.
        if (80 == variableId) {
            setClickListener((View.OnClickListener) variable);
        } else if (296 == variableId) {
            setChecked(((Boolean) variable).booleanValue());
        } else if (94 == variableId) {
            setTitle((String) variable);
        } else if (210 == variableId) {
            setSkin((Skin) variable);
        } else if (270 == variableId) {
            setSubtitle((String) variable);
        } else if (246 != variableId) {
            return false;
        } else {
            setPrice((String) variable);
        }
        return true;
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener clickListener) {
        this.clickListener = clickListener;
        synchronized (this) {
            // Bit 2 marks the click listener. executeBindings forwards it when (flags & 130) is
            // non-zero.
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }

    @Override
    public void setChecked(boolean Checked) {
        this.checked = Checked;
        synchronized (this) {
            // Bit 4 marks checked, which controls the visibility of the mask and the ticket list.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(296);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(94);
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable Skin skin) {
        this.skin = skin;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(270);
        super.requestRebind();
    }

    @Override
    public void setPrice(@Nullable String price) {
        this.price = price;
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        notifyPropertyChanged(246);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included header also gets the lifecycle owner, so its LiveData-backed expressions
        // follow the same lifecycle.
        this.mboundView01.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                // Local field 0 is the included header binding registered in the constructor.
                return onChangeMboundView01((HeaderTwoTextButtonBinding) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeMboundView01(HeaderTwoTextButtonBinding HeaderTwoTextButtonBinding, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                // Bit 1 is not part of any mask that executeBindings tests. It only makes the
                // flags non-zero, so hasPendingBindings reports true and a rebind is scheduled.
                this.dirtyFlags |= 1;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copies and resets the flags under the lock, so setter calls made while binding set
            // fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        View.OnClickListener clickListener = this.clickListener;
        boolean checked = this.checked;
        String title = this.title;
        Skin skin = this.skin;
        String subtitle = this.subtitle;
        String price = this.price;
        // The result is non-zero when checked changed (bit 4) or a full rebind is pending (bit
        // 128).
        long checkedFlags = dirtyFlags & 132;
        int visibleCheck = 0;
        if (checkedFlags != 0) {
            if (checkedFlags != 0) {
                if (checked) {
                    dirtyFlags |= 512;
                } else {
                    dirtyFlags |= 256;
                }
            }
            if (checked) {
                // 8 is View.GONE. When checked is false, visibleCheck stays 0, which is
                // View.VISIBLE. For example, setChecked(true) sets bit 4, so 4 & 132 = 4, and both
                // views are hidden.
                visibleCheck = 8;
            }
        }
        long titleMaskWidthDim = dirtyFlags & 136;
        long maskWidthTitleJavaLangStringNullLeftDrawable = dirtyFlags & 144;
        long priceSubtitleJavaLangStringNullRightText = dirtyFlags & 192;
        // 160 is the subtitle bit (32) plus the full-rebind bit (128). Each forwarding check below
        // pairs one variable's bit with 128 in the same way.
        if ((dirtyFlags & 160) != 0) {
            this.mboundView01.setSubtitle(subtitle);
        }
        if (priceSubtitleJavaLangStringNullRightText != 0) {
            this.mboundView01.setPrice(price);
        }
        if ((dirtyFlags & 130) != 0) {
            this.mboundView01.setClickListener(clickListener);
        }
        if (titleMaskWidthDim != 0) {
            this.mboundView01.setTitle(title);
        }
        if (maskWidthTitleJavaLangStringNullLeftDrawable != 0) {
            this.mboundView01.setSkin(skin);
        }
        if ((dirtyFlags & 132) != 0) {
            // The mask and the ticket list always share one visibility value.
            this.mask.setVisibility(visibleCheck);
            this.ticketListLayout.setVisibility(visibleCheck);
        }
        // Runs the header binding's pending work now, so the values forwarded above reach its
        // views in this same pass.
        executeBindingsOn(this.mboundView01);
    }
}
