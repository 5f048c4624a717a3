/*
 * Login-required request for pay info covering a schedule, its seats as one String, and goods sent
 * as serialised JSON.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class GetPayInfoRequest extends BaseRequest {
    public String API_NAME = "ykse.order.getPayInfo";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String cinemaLinkId;
    public String scheduleId;
    public String scheduleKey;
    public String seatIds;
    public String goodsParamsJson;
}
