/*
 * A call with no parameters for the user's unpaid orders, marked as needing login.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class UnpaidOrdersRequest extends BaseRequest {
    public String API_NAME = "ykse.order.getUnpaidOrders";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
