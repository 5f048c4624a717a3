/*
 * Holds the cinema and the lockOrderId that a seat unlock call releases; the call needs login.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class UnLockSeatsRequest extends BaseRequest {
    public String API_NAME = "ykse.seat.unlockSeats";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String cinemaLinkId;
    public String lockOrderId;
}
