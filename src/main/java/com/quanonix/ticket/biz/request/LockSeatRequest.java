/*
 * Login-required seat lock request for a cinema and a schedule, identified by scheduleId and
 * scheduleKey, with the seats given as one String.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class LockSeatRequest extends BaseRequest {
    public String API_NAME = "ykse.seat.lockSeats";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String cinemaLinkId;
    public String scheduleId;
    public String seatIds;
    public String scheduleKey;
}
