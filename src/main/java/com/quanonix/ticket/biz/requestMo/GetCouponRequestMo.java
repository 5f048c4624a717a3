/*
 * Holds the parameters for fetching one coupon against a locked seat order and copies them onto a
 * GetCouponRequest. The constructor fills every field. setCouponCode lets a caller replace only
 * the code before calling getRequest again. Each getRequest call builds a fresh request from the
 * current field values.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.GetCouponRequest;
import java.io.Serializable;

public class GetCouponRequestMo implements Serializable {
    public String cinemaLinkId;
    public String couponType;
    public String couponCode;
    public String lockOrderId;
    public String scheduleId;
    public String scheduleKey;
    public String seatId;
    public String ticketPrice;
    public String goodsParamsJson;

    public GetCouponRequestMo(String cinemaLinkId, String couponType, String couponCode, String lockOrderId, String scheduleId, String scheduleKey, String seatId, String ticketPrice, String goodsParamsJson) {
        this.cinemaLinkId = cinemaLinkId;
        this.couponType = couponType;
        this.couponCode = couponCode;
        this.lockOrderId = lockOrderId;
        this.scheduleId = scheduleId;
        this.scheduleKey = scheduleKey;
        this.seatId = seatId;
        this.ticketPrice = ticketPrice;
        this.goodsParamsJson = goodsParamsJson;
    }

    /**
     * Builds a new request on every call, so a request taken before setCouponCode keeps the old
     * code.
     */
    public GetCouponRequest getRequest() {
        GetCouponRequest request = new GetCouponRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.couponType = couponType;
        request.couponCode = couponCode;
        request.lockOrderId = lockOrderId;
        request.scheduleId = scheduleId;
        request.scheduleKey = scheduleKey;
        request.seatId = seatId;
        request.ticketPrice = ticketPrice;
        request.goodsParamsJson = goodsParamsJson;
        return request;
    }

    /**
     * Changes only the code; every other field keeps its constructor value.
     */
    public void setCouponCode(String couponCode) {
        this.couponCode = couponCode;
    }
}
