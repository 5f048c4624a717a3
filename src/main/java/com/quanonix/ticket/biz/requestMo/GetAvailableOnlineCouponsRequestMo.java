/*
 * Holds the hall, schedule, cinema, film, seat count, ticket price and goods params and copies all
 * nine into a new getAvailableOnlineCoupons Request, which needs login.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class GetAvailableOnlineCouponsRequestMo implements Serializable {
    public String hallId;
    public String scheduleId;
    public String scheduleKey;
    public String cinemaLinkId;
    public String filmId;
    public String filmVersion;
    /**
     * seatCount and ticketPrice are strings, passed on without parsing or checks, so the caller
     * fixes their format.
     */
    public String seatCount;
    public String ticketPrice;
    public String goodsParams;

    /**
     * Nine String parameters in a row, so a swapped pair compiles; the order is hall, schedule id,
     * schedule key, cinema, film, film version, seat count, ticket price, goods params.
     */
    public GetAvailableOnlineCouponsRequestMo(String hallId, String scheduleId, String scheduleKey, String cinemaLinkId, String filmId, String filmVersion, String seatCount, String ticketPrice, String goodsParams) {
        this.hallId = hallId;
        this.scheduleId = scheduleId;
        this.scheduleKey = scheduleKey;
        this.cinemaLinkId = cinemaLinkId;
        this.filmId = filmId;
        this.filmVersion = filmVersion;
        this.seatCount = seatCount;
        this.ticketPrice = ticketPrice;
        this.goodsParams = goodsParams;
    }

    public Request getRequest() {
        // A new Request on every call, so each one reflects the fields as they stand at that
        // moment.
        Request request = new Request();
        request.hallId = hallId;
        request.scheduleId = scheduleId;
        request.scheduleKey = scheduleKey;
        request.cinemaLinkId = cinemaLinkId;
        request.filmId = filmId;
        request.filmVersion = filmVersion;
        request.seatCount = seatCount;
        request.ticketPrice = ticketPrice;
        request.goodsParams = goodsParams;
        return request;
    }

    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.coupon.getAvailableOnlineCoupons";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = true;
        public String hallId;
        public String scheduleId;
        public String scheduleKey;
        public String cinemaLinkId;
        public String filmId;
        public String filmVersion;
        public String seatCount;
        public String ticketPrice;
        public String goodsParams;
    }
}
