package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Article request that can be made without login and takes a single articleId.
 */
public class GetArticleInfoRequest extends BaseRequest {
    public String API_NAME = "ykse.article.getArticleInfo";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
    public String articleId;
}
