package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Login-required coupon binding request that takes the coupon code and the cinemaLinkId it applies
 * to.
 */
public class BindOnlineCouponRequest extends BaseRequest {
    public String API_NAME = "ykse.coupon.bindOnlineCoupon";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String cinemaLinkId;
    public String couponCode;
}
