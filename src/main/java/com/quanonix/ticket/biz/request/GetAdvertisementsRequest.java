package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Advertisement request that can be made without login, filtered by advert type, city code and
 * cinemaLinkId.
 */
public class GetAdvertisementsRequest extends BaseRequest {
    public String API_NAME = "ykse.advert.getAdvertisements";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
    public String advertType;
    public String cityCode;
    public String cinemaLinkId;
}
