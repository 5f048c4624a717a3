/*
 * Paged sub-comment request that can be made without login, for a target id and type; the int page
 * fields default to 0.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class GetSubCommentsRequest extends BaseRequest {
    public String API_NAME = "ykse.comment.getSubComments";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
    public String targetId;
    public String targetType;
    public int currentPage;
    public int pageSize;
}
