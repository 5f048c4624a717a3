/*
 * Looks up each view field of CouponListAdapter.MyViewHolder by its resource id inside the row
 * view and assigns it. findRequiredView fails when an id is missing from the layout, and the
 * quoted field name is used in the error message. unbind clears those fields and the stored
 * target, and it can succeed only once.
 */
package com.quanonix.ticket.app.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.quanonix.ticket.R;
import com.quanonix.ticket.common.widget.IconfontTextView;

public class CouponListAdapter$MyViewHolder_ViewBinding implements Unbinder {
    private CouponListAdapter.MyViewHolder target;

    /**
     * Runs on the UI thread while the holder is created. Every field in the holder is assigned
     * here, before the adapter first binds the row.
     */
    @UiThread
    public CouponListAdapter$MyViewHolder_ViewBinding(CouponListAdapter.MyViewHolder target, View source) {
        this.target = target;

        target.lcCouponFirstView = Utils.findRequiredView(source, R.id.lc_coupon_first_view, "field 'lcCouponFirstView'");
        target.lcCouponNameNum = Utils.findRequiredViewAsType(source, R.id.lc_coupon_name_num, "field 'lcCouponNameNum'", TextView.class);
        target.lcCouponExpired = Utils.findRequiredViewAsType(source, R.id.lc_coupon_expired, "field 'lcCouponExpired'", TextView.class);
        target.lcCouponHasUse = Utils.findRequiredViewAsType(source, R.id.lc_coupon_has_use, "field 'lcCouponHasUse'", IconfontTextView.class);
        target.lcCouponLastView = Utils.findRequiredView(source, R.id.lc_coupon_last_view, "field 'lcCouponLastView'");
        target.lcCouponDescribe = Utils.findRequiredViewAsType(source, R.id.lc_coupon_describe, "field 'lcCouponDescribe'", TextView.class);
        target.lcCouponCanUseDate = Utils.findRequiredViewAsType(source, R.id.lc_coupon_canuse_date, "field 'lcCouponCanUseDate'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CouponListAdapter.MyViewHolder target = this.target;
        // target is set to null on the first call, so a second unbind throws instead of clearing
        // the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the holder's references to the row views.
        target.lcCouponFirstView = null;
        target.lcCouponNameNum = null;
        target.lcCouponExpired = null;
        target.lcCouponHasUse = null;
        target.lcCouponLastView = null;
        target.lcCouponDescribe = null;
        target.lcCouponCanUseDate = null;
    }
}
