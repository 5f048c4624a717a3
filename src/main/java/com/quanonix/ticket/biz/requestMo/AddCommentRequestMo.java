/*
 * Collects a film comment, with its film id, rate and content, and copies them into a fresh
 * Request for the addComment call each time getRequest runs.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class AddCommentRequestMo implements Serializable {
    public String filmId;
    public int rate;
    public String content;

    public AddCommentRequestMo(String filmId, int rate, String content) {
        this.filmId = filmId;
        this.rate = rate;
        this.content = content;
    }

    public Request getRequest() {
        // A new Request on each call, so changes to one returned request never reach another
        // request or this object's fields.
        Request request = new Request();
        request.filmId = filmId;
        request.rate = rate;
        request.content = content;
        return request;
    }

    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.comment.addComment";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = true;
        public String filmId;
        public int rate;
        public String content;
    }
}
