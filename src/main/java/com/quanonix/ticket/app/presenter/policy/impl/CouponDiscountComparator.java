package com.quanonix.ticket.app.presenter.policy.impl;

import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;

import java.util.Comparator;

public class CouponDiscountComparator implements Comparator {
    @Override
    public int compare(Object obj, Object obj2) {
        return compareDiscountPrice((OnlineCouponVo) obj, (OnlineCouponVo) obj2);
    }

    /**
     * Subtracts the second discount from the first, so smaller discounts sort first.
     */
    public int compareDiscountPrice(OnlineCouponVo onlineCouponVo, OnlineCouponVo onlineCouponVo2) {
        return (int) (onlineCouponVo.getDiscountPrice() - onlineCouponVo2.getDiscountPrice());
    }
}
