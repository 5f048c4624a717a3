/*
 * Describes an order to look up and turns it into an OrderDetailRequest; three flags ride along
 * with the query but are not copied into that request.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.OrderDetailRequest;
import java.io.Serializable;

public class CardOrderQueryRequest implements Serializable {
    public String orderId;
    public String orderType;
    public String cinemaLinkId;
    /**
     * forceRefresh, fromPush and newCard start false and change only through their setters or
     * direct writes to these public fields.
     */
    public boolean forceRefresh;
    public boolean fromPush;
    public boolean newCard;

    /**
     * Leaves cinemaLinkId null, which toOrderDetailRequest passes on as is.
     */
    public CardOrderQueryRequest(String orderId, String orderType) {
        this.orderId = orderId;
        this.orderType = orderType;
    }

    public CardOrderQueryRequest(String orderId, String orderType, String cinemaLinkId) {
        this.orderId = orderId;
        this.orderType = orderType;
        this.cinemaLinkId = cinemaLinkId;
    }

    public OrderDetailRequest toOrderDetailRequest() {
        OrderDetailRequest request = new OrderDetailRequest();
        request.orderId = orderId;
        request.orderType = orderType;
        request.cinemaLinkId = cinemaLinkId;
        return request;
    }

    public void setForceRefresh(boolean forceRefresh) {
        this.forceRefresh = forceRefresh;
    }

    public void setFromPush(boolean fromPush) {
        this.fromPush = fromPush;
    }

    public void setNewCard(boolean newCard) {
        this.newCard = newCard;
    }
}
