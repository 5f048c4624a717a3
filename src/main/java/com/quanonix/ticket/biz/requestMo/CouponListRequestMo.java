package com.quanonix.ticket.biz.requestMo;

import java.io.Serializable;

/**
 * The pay info query of the coupon screen; allowDiscount rides along with the seats.
 */
public class CouponListRequestMo extends CouponListRequest implements Serializable {
    public String allowDiscount;

    public CouponListRequestMo(String cinemaLinkId, String scheduleId, String scheduleKey, String seatIds, String allowDiscount) {
        super(cinemaLinkId, scheduleId, scheduleKey, seatIds, null);
        this.allowDiscount = allowDiscount;
    }
}
