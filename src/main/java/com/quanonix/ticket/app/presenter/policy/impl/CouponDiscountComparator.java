/*
 * Sorts OnlineCouponVo objects by discount price, lowest first, through a raw Comparator.
 */
package com.quanonix.ticket.app.presenter.policy.impl;

import com.quanonix.ticket.app.presenter.vModel.OnlineCouponVo;

import java.util.Comparator;

public class CouponDiscountComparator implements Comparator {
    @Override
    public int compare(Object first, Object second) {
        // Any argument that is not an OnlineCouponVo throws ClassCastException.
        return compareDiscountPrice((OnlineCouponVo) first, (OnlineCouponVo) second);
    }

    public int compareDiscountPrice(OnlineCouponVo first, OnlineCouponVo second) {
        return (int) (first.getDiscountPrice() - second.getDiscountPrice());
    }
}
