/*
 * Gathers the parameters for listing coupons and copies them onto a GetCouponsRequest. The two
 * constructors cover two lookups: one by card number alone, and one for a locked order with its
 * schedule, price, seats and goods. Fields that a constructor does not set stay null and are
 * copied as null.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.GetCouponsRequest;
import java.io.Serializable;

public class GetCouponsRequestMo implements Serializable {
    public String cinemaLinkId;
    public String cardNumber;
    public String lockOrderId;
    public String scheduleId;
    public String scheduleKey;
    public String ticketPrice;
    public String seatIds;
    public String goodsParamsJson;

    /**
     * Leaves the order, schedule, price, seat and goods fields null.
     */
    public GetCouponsRequestMo(String cinemaLinkId, String cardNumber) {
        this.cinemaLinkId = cinemaLinkId;
        this.cardNumber = cardNumber;
    }

    /**
     * Leaves cardNumber null.
     */
    public GetCouponsRequestMo(String cinemaLinkId, String lockOrderId, String scheduleId, String scheduleKey, String ticketPrice, String seatIds, String goodsParamsJson) {
        this.cinemaLinkId = cinemaLinkId;
        this.lockOrderId = lockOrderId;
        this.scheduleId = scheduleId;
        this.scheduleKey = scheduleKey;
        this.ticketPrice = ticketPrice;
        this.seatIds = seatIds;
        this.goodsParamsJson = goodsParamsJson;
    }

    /**
     * Copies all eight fields, null ones included, onto a new request on each call.
     */
    public GetCouponsRequest getCouponsRequest() {
        GetCouponsRequest request = new GetCouponsRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.cardNumber = cardNumber;
        request.lockOrderId = lockOrderId;
        request.scheduleId = scheduleId;
        request.scheduleKey = scheduleKey;
        request.ticketPrice = ticketPrice;
        request.seatIds = seatIds;
        request.goodsParamsJson = goodsParamsJson;
        return request;
    }
}
