/*
 * Carries an order's id, type and optional cinema and turns them into a cancelOrder Request that
 * needs login.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class CancelOrderRequest implements Serializable {
    public String orderId;
    public String orderType;
    public String cinemaLinkId;

    /**
     * Leaves cinemaLinkId null, so the Request built from this object sends a null cinema.
     */
    public CancelOrderRequest(String orderId, String orderType) {
        this.orderId = orderId;
        this.orderType = orderType;
    }

    public CancelOrderRequest(String orderId, String orderType, String cinemaLinkId) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.cinemaLinkId = cinemaLinkId;
    }

    /**
     * Builds a new Request on each call from the current field values, so fields changed after
     * construction are picked up.
     */
    public Request toCancelOrderRequest() {
        Request request = new Request();
        request.orderId = orderId;
        request.orderType = orderType;
        request.cinemaLinkId = cinemaLinkId;
        return request;
    }

    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.order.cancelOrder";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = true;
        public String orderId;
        public String orderType;
        public String cinemaLinkId;
    }
}
