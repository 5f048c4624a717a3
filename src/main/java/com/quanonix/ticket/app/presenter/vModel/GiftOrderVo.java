/*
 * Wraps a gift order and, only when its merchandise string is non-empty, parses that JSON into an
 * online coupon wrapper once, in the constructor. Later getters just read that coupon, so with no
 * merchandise it stays null and both has-flags report false.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.GiftOrderMo;
import com.quanonix.ticket.biz.model.OnlineCouponMo;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.StringUtil;

public class GiftOrderVo extends BaseVo<GiftOrderMo> {
    OnlineCouponVo coupon;

    public GiftOrderVo(GiftOrderMo mo) {
        super(mo);
        if (StringUtil.isNotEmpty(mo.merchandiseObject)) {
            OnlineCouponMo onlineCouponMo = JsonUtil.fromJson(mo.merchandiseObject, OnlineCouponMo.class);
            coupon = new OnlineCouponVo(onlineCouponMo);
        }
    }

    public boolean getHasCoupon() {
        return coupon != null;
    }

    public OnlineCouponVo getCoupon() {
        return coupon;
    }

    public boolean getHasSuitCinemas() {
        // The null check guards the delegation, since the coupon exists only when merchandise JSON
        // was present.
        if (getHasCoupon()) {
            return coupon.getHasSuitCinemas();
        }
        return false;
    }
}
