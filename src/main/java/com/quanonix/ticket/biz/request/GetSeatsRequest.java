/*
 * Seat map request that can be made without login, for a cinema, a hall and a schedule identified
 * by both scheduleId and scheduleKey.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class GetSeatsRequest extends BaseRequest {
    public String API_NAME = "ykse.seat.getSeatMap";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
    public String cinemaLinkId;
    public String hallId;
    public String scheduleId;
    public String scheduleKey;
}
