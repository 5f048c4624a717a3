/*
 * Login-required request for the count of online coupons that adds no parameters.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class GetMyOnlineCouponsCountRequest extends BaseRequest {
    public String API_NAME = "ykse.coupon.getMyOnlineCouponsCount";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
