/*
 * Request for discovery support activities that can be made without login, for a cinemaLinkId and
 * a city code.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class GetDiscoveryInfoSupportActivityRequest extends BaseRequest {
    public String API_NAME = "ykse.discovery.getSupportActivity";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
    public String cinemaLinkId;
    public String cityCode;
}
