/*
 * Holds the cinema, schedule, seat ids and goods params of a pay info query and copies them into a
 * new GetPayInfoRequest; it has no Request of its own.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.GetPayInfoRequest;
import java.io.Serializable;

public class CouponListRequest implements Serializable {
    public String cinemaLinkId;
    public String scheduleId;
    public String scheduleKey;
    /**
     * seatIds is one String here, unlike the String[] in CreateTicketOrderRequestMo, so any
     * joining must happen before it is passed in.
     */
    public String seatIds;
    public String goodsParamsJson;

    public CouponListRequest(String cinemaLinkId, String scheduleId, String scheduleKey, String seatIds, String goodsParamsJson) {
        this.cinemaLinkId = cinemaLinkId;
        this.scheduleId = scheduleId;
        this.scheduleKey = scheduleKey;
        this.seatIds = seatIds;
        this.goodsParamsJson = goodsParamsJson;
    }

    public GetPayInfoRequest toPayInfoRequest() {
        GetPayInfoRequest request = new GetPayInfoRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.scheduleId = scheduleId;
        request.scheduleKey = scheduleKey;
        request.seatIds = seatIds;
        request.goodsParamsJson = goodsParamsJson;
        return request;
    }
}
