package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Login-required request that deletes a sub-comment, identified only by its subCommentId.
 */
public class FilmRemoveSubCommentRequest extends BaseRequest {
    public String API_NAME = "ykse.comment.removeSubComment";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String subCommentId;
}
