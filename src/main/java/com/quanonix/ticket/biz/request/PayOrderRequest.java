/*
 * Holds the parameters of an order pay call: the order, the cinema, the source and target payments
 * and an outId; the call needs login.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class PayOrderRequest extends BaseRequest {
    public String API_NAME = "ykse.order.payOrder";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String orderId;
    public String cinemaLinkId;
    public String sourcePayments;
    public String targetPayments;
    public String outId;
}
