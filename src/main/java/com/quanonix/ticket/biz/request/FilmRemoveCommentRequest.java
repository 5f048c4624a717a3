package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Login-required request that deletes a comment, identified only by its commentId.
 */
public class FilmRemoveCommentRequest extends BaseRequest {
    public String API_NAME = "ykse.comment.removeComment";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String commentId;
}
