package com.quanonix.ticket.biz.requestMo;

import java.io.Serializable;

/**
 * The pay info query of the coupon screen; allowDiscount, the order's goods params, rides along with
 * the seats as the query's goodsParamsJson.
 */
public class CouponListRequestMo extends CouponListRequest implements Serializable {
    public String allowDiscount;

    public CouponListRequestMo(String cinemaLinkId, String scheduleId, String scheduleKey, String seatIds, String allowDiscount) {
        super(cinemaLinkId, scheduleId, scheduleKey, seatIds, allowDiscount);
        this.allowDiscount = allowDiscount;
    }
}
