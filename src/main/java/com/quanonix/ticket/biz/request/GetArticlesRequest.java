package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Paged article list request that can be made without login, filtered by cinema, city and type;
 * pageNo and pageSize default to 0.
 */
public class GetArticlesRequest extends BaseRequest {
    public String API_NAME = "ykse.article.getArticles";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
    public String cinemaLinkId;
    public String cityCode;
    public String type;
    public int pageNo;
    public int pageSize;
}
