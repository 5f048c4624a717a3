/*
 * Has the same data and request as PreferCouponRequest under another name; its constructor only
 * passes the six arguments to the parent in the same order.
 */
package com.quanonix.ticket.biz.requestMo;

import java.io.Serializable;

public class PreferCouponRequestMo extends PreferCouponRequest implements Serializable {
    public PreferCouponRequestMo(String couponCodes, String cinemaLinkId, String scheduleId, String scheduleKey, String seatIds, String allowDiscount) {
        super(couponCodes, cinemaLinkId, scheduleId, scheduleKey, seatIds, allowDiscount);
    }
}
