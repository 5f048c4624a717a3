package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Login-required coupon list request for a card, a seat lock and a schedule, with its seats,
 * ticket price and serialised goods JSON, all as Strings.
 */
public class GetCouponsRequest extends BaseRequest {
    public String API_NAME = "ykse.coupon.getCoupons";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String cinemaLinkId;
    public String cardNumber;
    public String lockOrderId;
    public String scheduleId;
    public String scheduleKey;
    public String ticketPrice;
    public String seatIds;
    public String goodsParamsJson;
}
