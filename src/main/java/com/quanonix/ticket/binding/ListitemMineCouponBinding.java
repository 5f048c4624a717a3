/*
 * Fills seven text views of a coupon row from one OnlineCouponVo and marks the row selected for a
 * chosen coupon. Taps on the row and on the detail label go to their listeners with the stored
 * position. Setters store a value, set bit 0x1 of mDirtyFlags and request a rebind.
 * executeBindings clears the flags and rewrites every view from the current coupon, including when
 * the coupon is null.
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
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;

/**
 * Binds R.layout.listitem_mine_coupon: one online coupon (variable couponVo) with its name, kind,
 * discount, validity, cinema and state; a tap on the row goes to onItemClick and a tap on the detail
 * label to the coupon_detail listener, each with the row's position (itemPosition).
 */
public class ListitemMineCouponBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root and slots 1 to 7 are the seven labels, which is why mapBindings is
        // given a size of 8.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_coupon_name, 1);
        sViewsWithIds.put(R.id.tv_coupon_type, 2);
        sViewsWithIds.put(R.id.tv_coupon_discount, 3);
        sViewsWithIds.put(R.id.tv_coupon_expire, 4);
        sViewsWithIds.put(R.id.tv_coupon_cinema, 5);
        sViewsWithIds.put(R.id.tv_coupon_state, 6);
        sViewsWithIds.put(R.id.tv_coupon_detail, 7);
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
    @NonNull
    public final TextView tvCouponState;
    @NonNull
    public final TextView tvCouponDetail;
    @Nullable
    protected OnlineCouponVo mCouponVo;
    @Nullable
    protected Integer mItemPosition;
    @Nullable
    protected OnClickListener mOnItemClick;
    @Nullable
    protected OnClickListener mCouponDetail;

    /**
     * All bits are set, so the row is pending before its first bind; only non-zero matters.
     */
    private long mDirtyFlags = -1L;

    public ListitemMineCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private ListitemMineCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No fields are observed, so changes inside the coupon show up only after a setter or
        // invalidateAll requests a rebind.
        super(bindingComponent, root, 0);
        ((View) bindings[0]).setTag(null);
        this.tvCouponName = (TextView) bindings[1];
        this.tvCouponType = (TextView) bindings[2];
        this.tvCouponDiscount = (TextView) bindings[3];
        this.tvCouponExpire = (TextView) bindings[4];
        this.tvCouponCinema = (TextView) bindings[5];
        this.tvCouponState = (TextView) bindings[6];
        this.tvCouponDetail = (TextView) bindings[7];
        setRootTag(root);
        // The row's root view takes the item tap, so a tap anywhere outside the detail label goes
        // to onItemClick.
        this.getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener and the position are read at tap time, so setting either one later
                // takes effect without a rebind; a tap with either one missing is ignored.
                if (mOnItemClick != null && mItemPosition != null) {
                    mOnItemClick.onClick(mItemPosition);
                }
            }
        });
        this.tvCouponDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the same gate as the row tap; because the label is clickable, a tap on it
                // is handled here and does not also count as a tap on the row.
                if (mCouponDetail != null && mItemPosition != null) {
                    mCouponDetail.onClick(mItemPosition);
                }
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the flags with 0x1 rather than adding to them.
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
        if (com.quanonix.ticket.BR.couponVo == variableId) {
            setCouponVo((OnlineCouponVo) variable);
        } else if (com.quanonix.ticket.BR.itemPosition == variableId) {
            setItemPosition((Integer) variable);
        } else if (com.quanonix.ticket.BR.onItemClick == variableId) {
            setOnItemClick((OnClickListener) variable);
        } else if (R.id.coupon_detail == variableId) {
            setCouponDetail((OnClickListener) variable);
        } else {
            // Any other id returns false, so the caller knows this layout ignores it.
            return false;
        }
        return true;
    }

    public void setCouponVo(@Nullable OnlineCouponVo couponVo) {
        this.mCouponVo = couponVo;
        synchronized (this) {
            // Every setter marks the same bit, so any one change rewrites all seven views.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setItemPosition(@Nullable Integer itemPosition) {
        this.mItemPosition = itemPosition;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setOnItemClick(@Nullable OnClickListener onItemClick) {
        this.mOnItemClick = onItemClick;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    public void setCouponDetail(@Nullable OnClickListener couponDetail) {
        this.mCouponDetail = couponDetail;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false, so field changes alone never rebind this row.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared before the coupon is read, so a setter that runs during the
            // bind marks the row dirty again.
            mDirtyFlags = 0;
        }
        OnlineCouponVo coupon = mCouponVo;
        // With a null coupon every label gets null text, wiping the values of the row's previous
        // coupon.
        this.tvCouponName.setText(coupon == null ? null : coupon.getName());
        this.tvCouponType.setText(coupon == null ? null : coupon.getCouponTypeName());
        this.tvCouponDiscount.setText(coupon == null ? null : coupon.getDiscountDescribe());
        // The validity reads both ends as numbers, so it shows only when the coupon has them.
        this.tvCouponExpire.setText(coupon == null || coupon.getMo() == null || coupon.getMo().startTime == null ? null : coupon.getExpireTime());
        this.tvCouponCinema.setText(coupon == null ? null : coupon.getCinemaName());
        this.tvCouponState.setText(coupon == null ? null : coupon.getState());
        // a coupon chosen for an order (the coupon choice redraws its rows on each tap)
        this.getRoot().setSelected(coupon != null && coupon.selected.get());
    }
}
