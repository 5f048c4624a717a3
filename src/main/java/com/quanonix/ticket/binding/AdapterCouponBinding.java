/*
 * Fills a coupon row's five text views from a CouponVo. A setter stores its value, sets the single
 * dirty bit and requests a rebind. executeBindings then clears the flag and copies the coupon's
 * name, discount, expiry, cinema and use policy into the views, or clears all five when there is
 * no coupon. Nothing is observed, so a change inside the CouponVo shows only after setCouponVo is
 * called again.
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
import com.quanonix.ticket.app.presenter.vModel.CouponVo;

/**
 * Binds R.layout.adapter_coupon: a coupon just added (variable couponVo, a CouponVo): its name,
 * discount, validity, cinema and rules.
 */
public class AdapterCouponBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // These ids map views that are looked up into slots 1 to 5 of the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_coupon_name, 1);
        sViewsWithIds.put(R.id.tv_coupon_discount, 2);
        sViewsWithIds.put(R.id.tv_coupon_expire, 3);
        sViewsWithIds.put(R.id.tv_coupon_cinema, 4);
        sViewsWithIds.put(R.id.tv_coupon_use_policy, 5);
    }

    @NonNull
    public final TextView tvCouponName;
    @NonNull
    public final TextView tvCouponDiscount;
    @NonNull
    public final TextView tvCouponExpire;
    @NonNull
    public final TextView tvCouponCinema;
    @NonNull
    public final TextView tvCouponUsePolicy;
    @Nullable
    protected CouponVo mCouponVo;
    @Nullable
    protected Integer mCouponAddedPosition;

    /**
     * Starts with every bit set, and invalidateAll in the constructor narrows it to the one bit
     * used.
     */
    private long mDirtyFlags = -1L;

    public AdapterCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root at 0 and the five text views at 1 to 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private AdapterCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observed fields, so onFieldChange is never given a registration to report.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.tvCouponName = (TextView) bindings[1];
        this.tvCouponDiscount = (TextView) bindings[2];
        this.tvCouponExpire = (TextView) bindings[3];
        this.tvCouponCinema = (TextView) bindings[4];
        this.tvCouponUsePolicy = (TextView) bindings[5];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // One bit covers both variables, so any dirty state rebinds all five views.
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
        // Ids from BR decide the setter; an id this layout does not know returns false.
        if (com.quanonix.ticket.BR.couponVo == variableId) {
            setCouponVo((CouponVo) variable);
        } else if (com.quanonix.ticket.BR.couponAddedPosition == variableId) {
            setCouponAddedPosition((Integer) variable);
        } else {
            return false;
        }
        return true;
    }

    public void setCouponVo(@Nullable CouponVo couponVo) {
        this.mCouponVo = couponVo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setCouponAddedPosition(@Nullable Integer couponAddedPosition) {
        this.mCouponAddedPosition = couponAddedPosition;
        synchronized (this) {
            // The position uses the same bit as the coupon, so setting it alone also reruns the
            // coupon text.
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
            // Cleared before reading, so a setter called during binding still requests another
            // pass.
            mDirtyFlags = 0;
        }
        // Read once, so all five views come from the same coupon even if the field changes midway.
        CouponVo coupon = mCouponVo;
        // A null coupon clears the text instead of leaving the previous row's values.
        this.tvCouponName.setText(coupon == null ? null : coupon.getName());
        this.tvCouponDiscount.setText(coupon == null ? null : coupon.getDiscountDescribe());
        this.tvCouponExpire.setText(coupon == null ? null : coupon.getExpireTime());
        this.tvCouponCinema.setText(coupon == null ? null : coupon.getCouponCinemaName());
        this.tvCouponUsePolicy.setText(coupon == null ? null : coupon.getUsePolicyDesc());
    }
}
