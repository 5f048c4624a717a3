package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Login-required comment update request carrying the commentId, new content and a rate kept as a
 * String.
 */
public class FilmUpdateCommentRequest extends BaseRequest {
    public String API_NAME = "ykse.comment.updateComment";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String commentId;
    public String content;
    public String rate;
}
