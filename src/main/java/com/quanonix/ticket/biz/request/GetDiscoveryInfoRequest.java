/*
 * Discovery info request that can be made without login, filtered by cinema, city, type and
 * channel type.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class GetDiscoveryInfoRequest extends BaseRequest {
    public String API_NAME = "ykse.discovery.getDiscoveryInfo";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
    public String cinemaLinkId;
    public String cityCode;
    public String type;
    public String channelType;

    /**
     * As the only constructor, it requires all four filters up front, so a no-argument instance
     * cannot be built; passing null leaves that field null.
     */
    public GetDiscoveryInfoRequest(String cinemaLinkId, String cityCode, String type, String channelType) {
        this.cinemaLinkId = cinemaLinkId;
        this.cityCode = cityCode;
        this.type = type;
        this.channelType = channelType;
    }
}
