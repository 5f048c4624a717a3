package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Login-required single-coupon lookup by type and code, in the context of a seat lock, a schedule,
 * a seat, a ticket price and serialised goods JSON.
 */
public class GetCouponRequest extends BaseRequest {
    public String API_NAME = "ykse.coupon.getCoupon";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String cinemaLinkId;
    public String couponType;
    public String couponCode;
    public String lockOrderId;
    public String scheduleId;
    public String scheduleKey;
    public String seatId;
    public String ticketPrice;
    public String goodsParamsJson;
}
