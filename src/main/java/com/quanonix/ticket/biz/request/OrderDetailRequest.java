/*
 * Holds the parameters of an order detail call by order id, order type and cinema;
 * CardOrderQueryRequest builds one.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class OrderDetailRequest extends BaseRequest {
    public String API_NAME = "ykse.order.getOrderDetail";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String orderId;
    public String orderType;
    public String cinemaLinkId;
}
