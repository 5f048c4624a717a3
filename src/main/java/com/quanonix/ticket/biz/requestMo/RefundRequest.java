/*
 * Holds an order to refund, identified by cinema, order type and order ID, and builds a Request
 * for ykse.order.refundOrder, version 1.0, which needs login. The three-argument constructor
 * leaves requestId null. The four-argument constructor chains to it and then sets requestId.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class RefundRequest implements Serializable {
    public String cinemaLinkId;
    public String orderType;
    public String orderId;
    public String requestId;

    public RefundRequest(String cinemaLinkId, String orderType, String orderId) {
        this.cinemaLinkId = cinemaLinkId;
        this.orderType = orderType;
        this.orderId = orderId;
    }

    /**
     * requestId marks every refund request sent for one order from one page as the same request,
     * however often it is sent.
     */
    public RefundRequest(String cinemaLinkId, String orderType, String orderId, String requestId) {
        // Chaining keeps the three shared assignments in one place.
        this(cinemaLinkId, orderType, orderId);
        this.requestId = requestId;
    }

    public Request toRefundRequest() {
        Request request = new Request();
        request.cinemaLinkId = cinemaLinkId;
        request.orderType = orderType;
        request.orderId = orderId;
        // requestId goes out under the name outId; when requestId is null, outId is null too.
        request.outId = requestId;
        return request;
    }

    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.order.refundOrder";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = true;
        public String cinemaLinkId;
        public String orderType;
        public String orderId;
        public String outId;
    }
}
