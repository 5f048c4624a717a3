/*
 * Fills an online coupon row's five text views from an OnlineCouponVo. A setter stores its value,
 * sets the single dirty bit and requests a rebind. executeBindings then clears the flag and copies
 * the name, type, discount, expiry and cinema, leaving a view empty when the coupon is absent. The
 * expiry is also left empty when getMo() or its startTime is null. No field is observed, so edits
 * inside the OnlineCouponVo appear only after setOnlineCoupon runs again.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import android.widget.TextView;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;

/**
 * Binds R.layout.adapter_online_coupon_layout: an online coupon just added (variable onlineCoupon, an
 * OnlineCouponVo): its name, kind, discount, validity and cinema.
 */
public class AdapterOnlineCouponLayoutBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These ids map views that are looked up into slots 1 to 5; the root stays at slot 0.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_coupon_name, 1);
        sViewsWithIds.put(R.id.tv_coupon_type, 2);
        sViewsWithIds.put(R.id.tv_coupon_discount, 3);
        sViewsWithIds.put(R.id.tv_coupon_expire, 4);
        sViewsWithIds.put(R.id.tv_coupon_cinema, 5);
    }

    @NonNull
    public final TextView tvCouponName;
    @NonNull
    public final TextView tvCouponType;
    @NonNull
    public final TextView tvCouponDiscount;
    @NonNull
    public final TextView tvCouponExpire;
    @NonNull
    public final TextView tvCouponCinema;
    @Nullable
    protected OnlineCouponVo mOnlineCoupon;
    @Nullable
    protected Integer mPromoCodeAddedPosition;

    /**
     * Every bit set until the constructor's invalidateAll leaves only 0x1.
     */
    private long mDirtyFlags = -1L;

    public AdapterOnlineCouponLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root and the five text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AdapterOnlineCouponLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing here is registered for change notification.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.tvCouponName = (TextView) bindings[1];
        this.tvCouponType = (TextView) bindings[2];
        this.tvCouponDiscount = (TextView) bindings[3];
        this.tvCouponExpire = (TextView) bindings[4];
        this.tvCouponCinema = (TextView) bindings[5];
        setRootTag(root);
        // Queues the first bind, so the views are filled even before any setter runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Ids from BR pick the setter; any other id is refused with false.
        if (com.quanonix.ticket.BR.onlineCoupon == variableId) {
            setOnlineCoupon((OnlineCouponVo) variable);
        } else if (com.quanonix.ticket.BR.promoCodeAddedPosition == variableId) {
            setPromoCodeAddedPosition((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setOnlineCoupon(@Nullable OnlineCouponVo onlineCoupon) {
        this.mOnlineCoupon = onlineCoupon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setPromoCodeAddedPosition(@Nullable Integer promoCodeAddedPosition) {
        this.mPromoCodeAddedPosition = promoCodeAddedPosition;
        synchronized (this) {
            // The position shares bit 0x1 with the coupon, so setting it reruns every text view.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Reset before the reads, so a setter that fires during binding keeps its bit for the
            // next pass.
            mDirtyFlags = 0;
        }
        // Read once, so every view in a pass comes from the same coupon.
        OnlineCouponVo coupon = mOnlineCoupon;
        this.tvCouponName.setText(coupon == null ? null : coupon.getName());
        // The coupon type has a view of its own here, unlike the plain coupon row.
        this.tvCouponType.setText(coupon == null ? null : coupon.getCouponTypeName());
        this.tvCouponDiscount.setText(coupon == null ? null : coupon.getDiscountDescribe());
        // The validity reads both ends as numbers, so it shows only when the coupon has them.
        this.tvCouponExpire.setText(coupon == null || coupon.getMo() == null || coupon.getMo().startTime == null ? null : coupon.getExpireTime());
        // As with the other views, a null coupon clears the cinema text.
        this.tvCouponCinema.setText(coupon == null ? null : coupon.getCinemaName());
    }
}
