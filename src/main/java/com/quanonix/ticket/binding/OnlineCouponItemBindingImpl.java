/*
 * Binds an OnlineCouponVo and a Skin onto a coupon row, using a bit mask of pending changes. Each
 * setter stores its value, ORs a bit into dirtyFlags under the object's lock and requests a
 * rebind. The coupon and its selected ObservableBoolean are also observed, so changes inside them
 * set bits through onFieldChange. executeBindings takes and clears the mask, derives texts,
 * visibilities and colors only for groups whose bits are set, and writes them to the views. Taps
 * on the root layout and on the icon come back through _internalCallbackOnClick, which reads the
 * current listener and position at tap time.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableBoolean;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;
import com.quanonix.ticket.app.ui.adapter2.BindingAdapters;
import com.quanonix.ticket.common.skin.SkinSelectorModule;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class OnlineCouponItemBindingImpl extends OnlineCouponItemBinding implements com.quanonix.ticket.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;

    static {
        includes = null;
        viewsWithIds = null;
    }

    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final LinearLayout onlineLayout;
    @NonNull
    private final RelativeLayout usableLayout;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final IconfontTextView iconText;
    @NonNull
    private final TextView expireTimeText;
    @NonNull
    private final TextView unusableText;
    @Nullable
    private final View.OnClickListener iconClickCallback;
    @Nullable
    private final View.OnClickListener rootClickCallback;
    /**
     * Bits are 1 for the coupon's selected flag, 2 coupon, 4 click listener, 8 position, 16
     * secondary listener, 32 skin and 64 full rebind. Higher bits are set only inside
     * executeBindings, to record which branch a value took.
     */
    private long dirtyFlags;

    public OnlineCouponItemBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        // mapBindings collects the layout's 9 views into the array that the private constructor
        // casts by index. Both static tables are null, so there are no included layouts and no
        // views looked up by id.
        this(dataBindingComponent, view, mapBindings(dataBindingComponent, view, 9, includes, viewsWithIds));
    }

    private OnlineCouponItemBindingImpl( DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // A local field count of 2 reserves observer slots 0 (the coupon's selected flag) and 1
        // (the coupon itself), matching onFieldChange. objArr[3] and objArr[6] become the public
        // container and discountText.
        super(dataBindingComponent, view, 2, (LinearLayout) objArr[3], (TextView) objArr[6]);
        this.dirtyFlags = -1;
        this.rootLayout = (RelativeLayout) objArr[0];
        this.rootLayout.setTag(null);
        this.onlineLayout = (LinearLayout) objArr[1];
        this.onlineLayout.setTag(null);
        this.usableLayout = (RelativeLayout) objArr[2];
        this.usableLayout.setTag(null);
        this.nameText = (TextView) objArr[4];
        this.nameText.setTag(null);
        this.iconText = (IconfontTextView) objArr[5];
        this.iconText.setTag(null);
        this.expireTimeText = (TextView) objArr[7];
        this.expireTimeText.setTag(null);
        this.unusableText = (TextView) objArr[8];
        this.unusableText.setTag(null);
        container.setTag(null);
        discountText.setTag(null);
        // Links this binding to the root view, so the static bind can find it again for the same
        // view.
        setRootTag(view);
        // Id 2 is used for icon taps and id 1 for root taps; _internalCallbackOnClick decides
        // which listener each one calls.
        this.iconClickCallback = new com.quanonix.ticket.generated.callback.OnClickListener( this, 2);
        this.rootClickCallback = new com.quanonix.ticket.generated.callback.OnClickListener( this, 1);
        // Marks everything dirty, so the first executeBindings writes every view and attaches the
        // click callbacks.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 64 alone is enough, because every group check in
            // executeBindings (67, 66, 96 and 64) includes it.
            this.dirtyFlags = 64;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Each variable id maps to one setter. An unknown id returns false, so the caller can tell
        // this layout has no such variable. A value of the wrong type fails the cast with a
        // ClassCastException.
        if (247 == variableId) {
            setClickListener((OnClickListener) variable);
        } else if (202 == variableId) {
            setPosition((Integer) variable);
        } else if (42 == variableId) {
            setSecondaryClickListener((OnClickListener) variable);
        } else if (293 == variableId) {
            setCoupon((OnlineCouponVo) variable);
        } else if (210 == variableId) {
            setSkin((Skin) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClickListener( @Nullable OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            // No block in executeBindings tests bits 4, 8 or 16. The click callbacks read
            // listeners and position when a tap happens, so a new value takes effect without any
            // view update.
            this.dirtyFlags |= 4;
        }
        notifyPropertyChanged(247);
        super.requestRebind();
    }

    @Override
    public void setPosition( @Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        notifyPropertyChanged(202);
        super.requestRebind();
    }

    @Override
    public void setSecondaryClickListener( @Nullable OnClickListener secondaryClickListener) {
        this.mSecondaryClickListener = secondaryClickListener;
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        notifyPropertyChanged(42);
        super.requestRebind();
    }

    @Override
    public void setCoupon( @Nullable OnlineCouponVo coupon) {
        // Observes the new coupon in slot 1 in place of the old one, so the coupon's property
        // changes mark bit 2 through onChangeCoupon.
        updateRegistration(1, coupon);
        this.mCoupon = coupon;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(293);
        super.requestRebind();
    }

    @Override
    public void setSkin( @Nullable Skin skin) {
        this.mSkin = skin;
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        notifyPropertyChanged(210);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field ids are the slots passed to updateRegistration. Returning true tells the
        // library that the views need a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeCouponSelected((ObservableBoolean) object, fieldId);
            case 1:
                return onChangeCoupon((OnlineCouponVo) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeCouponSelected(ObservableBoolean couponSelected, int fieldId) {
        // Only field id 0 is handled; a change reported with any other id returns false and leaves
        // the flags untouched.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    private boolean onChangeCoupon(OnlineCouponVo coupon, int fieldId) {
        // Same rule as the selected flag, but bit 2 makes executeBindings recompute every
        // coupon-derived text and visibility.
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reads and clears the mask under the lock, so a setter that runs during this pass
            // sets fresh bits for a later pass and is not lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Fields are copied to locals, so the whole pass works on one snapshot even if a setter
        // replaces a value meanwhile.
        OnClickListener clickListener = mClickListener;
        Integer position = mPosition;
        OnClickListener secondaryClickListener = mSecondaryClickListener;
        OnlineCouponVo coupon = mCoupon;
        Skin skin = mSkin;
        int expireTimeVisibility = 0;
        boolean selectedValue;
        String expireTime;
        int unusableVisibility;
        int usableVisibility;
        int discountVisibility;
        String name;
        String discountDescribe;
        int onlineVisibility;
        // 67 is bits 1, 2 and 64: the selected flag is re-read when it changes, when the coupon is
        // replaced, or on a full rebind.
        if ((dirtyFlags & 67) != 0) {
            ObservableBoolean couponSelected = coupon != null ? coupon.selected : null;
            // Moves observer slot 0 to the current coupon's selected flag, so replacing the coupon
            // stops tracking the old flag. With no coupon the slot holds nothing and selectedValue
            // is false.
            updateRegistration(0, couponSelected);
            selectedValue = couponSelected != null ? couponSelected.get() : false;
            // 66 is bits 2 and 64. When only bit 1 is set, texts and visibilities are left as they
            // are, and the defaults from the else branch are never applied.
            long couponDirty = dirtyFlags & 66;
            if (couponDirty != 0) {
                boolean cantUseAnyMore;
                boolean notUseOnlineCoupon;
                // A null coupon gives false for both flags and null for all texts, so the row
                // shows the usable layout with empty texts and no unusable label.
                if (coupon != null) {
                    expireTime = coupon.getExpireTime();
                    name = coupon.getName();
                    cantUseAnyMore = coupon.cantUseAnyMore;
                    discountDescribe = coupon.getDiscountDescribe();
                    notUseOnlineCoupon = coupon.notUseOnlineCoupon;
                } else {
                    notUseOnlineCoupon = false;
                    expireTime = null;
                    cantUseAnyMore = false;
                    name = null;
                    discountDescribe = null;
                }
                if (couponDirty != 0) {
                    if (cantUseAnyMore) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                if ((dirtyFlags & 66) != 0) {
                    if (notUseOnlineCoupon) {
                        dirtyFlags = dirtyFlags | 4096 | 16384;
                    } else {
                        dirtyFlags = dirtyFlags | 2048 | 8192;
                    }
                }
                // Example: notUseOnlineCoupon true and cantUseAnyMore false make the online layout
                // VISIBLE and the usable layout and container GONE. Expiry and discount become
                // INVISIBLE, so they keep their space, and the unusable label is GONE.
                unusableVisibility = cantUseAnyMore ? View.VISIBLE : View.GONE;
                expireTimeVisibility = notUseOnlineCoupon ? View.INVISIBLE : View.VISIBLE;
                onlineVisibility = notUseOnlineCoupon ? View.VISIBLE : View.GONE;
                boolean usable = !notUseOnlineCoupon;
                if ((dirtyFlags & 66) != 0) {
                    if (usable) {
                        dirtyFlags = dirtyFlags | 256 | 1048576;
                    } else {
                        dirtyFlags = dirtyFlags | 128 | 524288;
                    }
                }
                usableVisibility = usable ? View.VISIBLE : View.GONE;
                discountVisibility = usable ? View.VISIBLE : View.INVISIBLE;
            } else {
                onlineVisibility = 0;
                usableVisibility = 0;
                name = null;
                expireTime = null;
                unusableVisibility = 0;
                discountDescribe = null;
                discountVisibility = 0;
            }
        } else {
            onlineVisibility = 0;
            selectedValue = false;
            usableVisibility = 0;
            name = null;
            expireTime = null;
            unusableVisibility = 0;
            discountDescribe = null;
            discountVisibility = 0;
        }
        // 96 is bits 32 and 64, so skin-derived values are recomputed when the skin changes or on
        // a full rebind.
        long skinDirty = dirtyFlags & 96;
        boolean skinMissing;
        SkinSelectorModule skinSelectorModule;
        if (skinDirty != 0) {
            skinMissing = skin == null;
            if (skinDirty != 0) {
                if (skinMissing) {
                    dirtyFlags |= 262144;
                } else {
                    dirtyFlags |= 131072;
                }
            }
            skinSelectorModule = skin != null ? skin.getSkinBgCircleCornerPrivilegeSelectorModule() : null;
        } else {
            skinSelectorModule = null;
            skinMissing = false;
        }
        Integer skinThemeColor;
        boolean themeColorMissing;
        // Bit 131072 is set just above only when a skin is present, so the theme color is read
        // only then. A present skin with a null theme color also counts as missing.
        if ((dirtyFlags & 131072) != 0) {
            if (skin != null) {
                skinThemeColor = skin.getSkinThemeColor();
            } else {
                skinThemeColor = null;
            }
            themeColorMissing = skinThemeColor == null;
        } else {
            themeColorMissing = false;
            skinThemeColor = null;
        }
        long themeDirty = dirtyFlags & 96;
        if (themeDirty != 0) {
            // A missing skin forces the fallback color path even though no theme color was read.
            if (skinMissing) {
                themeColorMissing = true;
            }
            if (themeDirty != 0) {
                if (themeColorMissing) {
                    dirtyFlags |= 65536;
                } else {
                    dirtyFlags |= 32768;
                }
            }
        } else {
            themeColorMissing = false;
        }
        // Bit 32768 means the skin has a theme color, which is fetched again and unboxed. Example:
        // with no skin, bit 65536 is set instead, iconColor starts at 0, and the resource color
        // below replaces it.
        int iconColor = (dirtyFlags & 32768) != 0
                ? ViewDataBinding.safeUnbox(skin != null ? skin.getSkinThemeColor() : skinThemeColor) : 0;
        long colorDirty = dirtyFlags & 96;
        if (colorDirty != 0) {
            // Without a skin theme color the default color resource is used
            if (themeColorMissing) {
                iconColor = getColorFromResource(this.iconText, R.color.skinThemeColor);
            }
        } else {
            // Outside a skin pass iconColor is zeroed, but it is never written, since the block
            // that applies it uses the same condition.
            iconColor = 0;
        }
        if ((dirtyFlags & 64) != 0) {
            // Callbacks are attached only on a full rebind, because they never change and look up
            // listeners at tap time.
            this.rootLayout.setOnClickListener(this.rootClickCallback);
            this.iconText.setOnClickListener(this.iconClickCallback);
        }
        if ((dirtyFlags & 67) != 0) {
            // Selection state is pushed whenever the flag changes, the coupon changes, or
            // everything is dirty.
            BindingAdapters.setSelected(this.rootLayout, selectedValue);
        }
        if (colorDirty != 0) {
            BindingAdapters.setSkinSelector(this.rootLayout, skinSelectorModule);
            this.iconText.setTextColor(iconColor);
        }
        if ((dirtyFlags & 66) != 0) {
            this.onlineLayout.setVisibility(onlineVisibility);
            this.usableLayout.setVisibility(usableVisibility);
            TextViewBindingAdapter.setText(this.nameText, name);
            TextViewBindingAdapter.setText(this.expireTimeText, expireTime);
            this.expireTimeText.setVisibility(expireTimeVisibility);
            this.unusableText.setVisibility(unusableVisibility);
            // The container follows usableVisibility, so it is hidden together with the usable
            // layout.
            this.container.setVisibility(usableVisibility);
            TextViewBindingAdapter.setText(this.discountText, discountDescribe);
            this.discountText.setVisibility(discountVisibility);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int i, View view) {
        Integer position;
        OnClickListener onClickListener;

        switch (i) {
            // Id 1 is the root layout callback, which calls the secondary listener; id 2 is the
            // icon callback, which calls the primary click listener. Both pass the current
            // position, which may be null, and a tap with no listener set is ignored.
            case 1:
                position = this.mPosition;
                onClickListener = this.mSecondaryClickListener;
                if (onClickListener != null) {
                    i = 1;
                } else {
                    i = 0;
                }
                if (i != 0) {
                    onClickListener.onClick(position);
                    return;
                }
                return;
            case 2:
                position = this.mPosition;
                onClickListener = this.mClickListener;
                if (onClickListener != null) {
                    i = 1;
                } else {
                    i = 0;
                }
                if (i != 0) {
                    onClickListener.onClick(position);
                    return;
                }
                return;
            default:
                return;
        }
    }
}
