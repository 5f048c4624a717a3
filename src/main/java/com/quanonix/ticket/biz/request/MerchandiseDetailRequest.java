/*
 * Holds the parameters of a merchandise detail call by merchandise id and cinema; NEED_LOGIN is
 * false for it.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class MerchandiseDetailRequest extends BaseRequest {
    public String API_NAME = "ykse.point.getMerchandiseDetail";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
    public String merchandiseId;
    public String cinemaLinkId;
}
