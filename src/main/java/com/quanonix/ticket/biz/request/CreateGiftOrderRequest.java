/*
 * Login-required gift exchange request; orderParams is a String, so any structure inside it is
 * serialised by the caller, and requestId travels with the other fields.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class CreateGiftOrderRequest extends BaseRequest {
    public String API_NAME = "ykse.point.exchangeGift";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String merchandiseRev;
    public String cinemaLinkId;
    public String orderParams;
    public String mobile;
    public String requestId;
}
