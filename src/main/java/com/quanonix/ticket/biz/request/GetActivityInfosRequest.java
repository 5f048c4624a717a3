package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Paged activity request that can be made without login, for a cinemaLinkId.
 */
public class GetActivityInfosRequest extends BaseRequest {
    public String API_NAME = "ykse.activity.getActivityInfos";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
    public String cinemaLinkId;
    public int pageNo;
    public int pageSize;

    /**
     * As the only constructor, it forces callers to pass the cinema and both paging values; the
     * API name, version and login flag keep their initial values.
     */
    public GetActivityInfosRequest(String cinemaLinkId, int pageNo, int pageSize) {
        this.cinemaLinkId = cinemaLinkId;
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }
}
