/*
 * Login-required paged online coupon request filtered by state; pageNo and pageSize default to 0.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class GetMyOnlineCouponsRequest extends BaseRequest {
    public String API_NAME = "ykse.coupon.getMyOnlineCoupons";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String state;
    public int pageNo;
    public int pageSize;
}
