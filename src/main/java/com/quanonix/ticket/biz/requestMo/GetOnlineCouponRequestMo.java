/*
 * Carries a coupon code together with the film, film version, ticket price and goods JSON it is
 * checked against. There is no method that turns it into a request, so callers read its public
 * fields directly.
 */
package com.quanonix.ticket.biz.requestMo;

import java.io.Serializable;

public class GetOnlineCouponRequestMo implements Serializable {
    public String couponCode;
    public String filmId;
    public String filmVersion;
    public String ticketPrice;
    public String goodsParamsJson;

    public GetOnlineCouponRequestMo(String couponCode, String filmId, String filmVersion, String ticketPrice, String goodsParamsJson) {
        this.couponCode = couponCode;
        this.filmId = filmId;
        this.filmVersion = filmVersion;
        this.ticketPrice = ticketPrice;
        this.goodsParamsJson = goodsParamsJson;
    }
}
