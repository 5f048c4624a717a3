/*
 * Mall info request that can be made without login, for a mallId and a cinemaLinkId.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class GetMallInfoRequest extends BaseRequest {
    public String API_NAME = "ykse.mall.getMallInfo";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
    public String mallId;
    public String cinemaLinkId;

    /**
     * As the only constructor, it requires both ids when the object is built; there is no
     * no-argument form.
     */
    public GetMallInfoRequest(String mallId, String cinemaLinkId) {
        this.mallId = mallId;
        this.cinemaLinkId = cinemaLinkId;
    }
}
