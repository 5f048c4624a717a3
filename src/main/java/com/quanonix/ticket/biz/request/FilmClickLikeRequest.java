package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Login-required like request on a target id and type; like is an int that defaults to 0 when not
 * set.
 */
public class FilmClickLikeRequest extends BaseRequest {
    public String API_NAME = "ykse.comment.like";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String targetId;
    public String targetType;
    public int like;
}
