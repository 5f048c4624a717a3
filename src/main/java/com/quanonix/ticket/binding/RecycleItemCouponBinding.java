/*
 * Shows one coupon row and turns taps on the row or its detail label into position callbacks. The
 * values are stored in fields that CouponItemBinding declares (mCoupon, mPosition, mSkin,
 * mClickListener, mDetailListener). Each setter here writes one of them, sets bit 1 and requests a
 * rebind. setVariable maps two ids onto the position setter and onto each listener setter, so
 * either name reaches the same field. executeBindings rewrites the name, discount and expiry
 * texts, and blanks them when no coupon is set.
 */
package com.quanonix.ticket.binding;

import android.util.SparseIntArray;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.quanonix.ticket.R;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.presenter.vModel.CouponVo;

/**
 * Binds R.layout.recycle_item_coupon: one coupon to choose (variable coupon, a CouponVo): its name,
 * discount and validity; a tap on the row goes to the click listener (onItemClick, or the privilege
 * choice's onCouponItemClick) and a tap on the detail label to the detail listener (coupon_detail, or
 * its couponClick), each with the row's position (position, or couponPosition).
 */
public class RecycleItemCouponBinding extends CouponItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the layout's view ids to indexes 1 to 5 of the bindings array.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.coupon_layout, 1);
        sViewsWithIds.put(R.id.tv_coupon_name, 2);
        sViewsWithIds.put(R.id.tv_coupon_discount, 3);
        sViewsWithIds.put(R.id.tv_coupon_expire, 4);
        sViewsWithIds.put(R.id.tv_coupon_detail, 5);
    }

    @NonNull
    public final TextView tvCouponName;
    @NonNull
    public final TextView tvCouponDiscount;
    @NonNull
    public final TextView tvCouponExpire;
    @NonNull
    public final TextView tvCouponDetail;


    private long mDirtyFlags = -1L;

    public RecycleItemCouponBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Array size 6 covers the root at index 0 through the detail label at 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private RecycleItemCouponBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 requests no observable slots. The layout container and the name view
        // go to the parent, and the name view is also kept here as tvCouponName, so both fields
        // refer to the same TextView.
        super(bindingComponent, root, 0, (LinearLayout) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.tvCouponName = (TextView) bindings[2];
        this.tvCouponDiscount = (TextView) bindings[3];
        this.tvCouponExpire = (TextView) bindings[4];
        this.tvCouponDetail = (TextView) bindings[5];
        setRootTag(root);
        // couponLayout is set by the super call above, so it is available once that call returns.
        this.couponLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both the listener and the position must be set, and both are read at tap time,
                // so a recycled row reports its current position.
                if (mClickListener != null && mPosition != null) {
                    mClickListener.onClick(mPosition);
                }
            }
        });
        this.tvCouponDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The detail tap reports the same position as the row tap; no separate detail
                // position exists.
                if (mDetailListener != null && mPosition != null) {
                    mDetailListener.onClick(mPosition);
                }
            }
        });
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every setter also uses bit 1, so executeBindings treats a setter call and a full
            // invalidate alike.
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
        // For example, BR.onItemClick and BR.onCouponItemClick both set the click listener. Any id
        // not listed returns false.
        if (com.quanonix.ticket.BR.coupon == variableId) {
            setCoupon((CouponVo) variable);
        } else if (com.quanonix.ticket.BR.position == variableId || com.quanonix.ticket.BR.couponPosition == variableId) {
            setPosition((Integer) variable);
        } else if (com.quanonix.ticket.BR.skin == variableId) {
            setSkin((Skin) variable);
        } else if (com.quanonix.ticket.BR.onItemClick == variableId || com.quanonix.ticket.BR.onCouponItemClick == variableId) {
            setClickListener((OnClickListener) variable);
        } else if (R.id.coupon_detail == variableId || com.quanonix.ticket.BR.couponClick == variableId) {
            setDetailListener((OnClickListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void setCoupon(@Nullable CouponVo coupon) {
        this.mCoupon = coupon;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setPosition(@Nullable Integer position) {
        this.mPosition = position;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setSkin(@Nullable Skin skin) {
        this.mSkin = skin;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable OnClickListener clickListener) {
        this.mClickListener = clickListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setDetailListener(@Nullable OnClickListener detailListener) {
        this.mDetailListener = detailListener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The constructor reserved no slots, so no field change can cause a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // The flags are cleared without being read, because every pass rewrites all three
            // texts.
            mDirtyFlags = 0;
        }
        CouponVo coupon = mCoupon;
        // A null coupon sets null text on all three views, so a reused row does not keep an
        // earlier coupon's words.
        this.tvCouponName.setText(coupon == null ? null : coupon.getName());
        this.tvCouponDiscount.setText(coupon == null ? null : coupon.getDiscountDescribe());
        this.tvCouponExpire.setText(coupon == null ? null : coupon.getExpireTime());
    }
}
