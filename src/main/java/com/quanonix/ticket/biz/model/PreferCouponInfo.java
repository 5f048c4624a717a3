/*
 * Carries the preferred coupons for an order with the privilege totals as strings, and turns the
 * overall total into a long on demand.
 */
package com.quanonix.ticket.biz.model;

import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;

public class PreferCouponInfo implements Serializable {
    public boolean canUseCoupon;
    public ArrayList<OnlineCouponMo> preferCoupons;
    public String privilegeTotalPrice;
    public String totalGoodsPrivilegePrice;
    public String totalTicketPrivilegePrice;
    public String warning;

    public long getPrivilegeTotalPriceLong() {
        // A null or empty total counts as 0 rather than failing the parse.
        if (StringUtil.isNullOrEmpty(this.privilegeTotalPrice)) {
            return 0;
        }
        // Long.parseLong needs whole-number text: "1500" gives 1500, but "15.00" throws
        // NumberFormatException, and nothing here catches it.
        return Long.parseLong(this.privilegeTotalPrice);
    }
}
