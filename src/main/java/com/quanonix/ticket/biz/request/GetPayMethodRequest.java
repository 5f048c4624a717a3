/*
 * Login-required pay method request for a cinema, a query type, a usePolicyId and a separate
 * cardCinemaLinkId.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class GetPayMethodRequest extends BaseRequest {
    public String API_NAME = "ykse.order.getPayMethod";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String cinemaLinkId;
    public String queryType;
    public String usePolicyId;
    public String cardCinemaLinkId;
}
