/*
 * Holds a film id and page number and copies them into a new getFilmComments Request, marked as
 * not needing login.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class CommentListRequestMo implements Serializable {
    public String filmId;
    /**
     * Sent as given with no bounds check; this code does not say whether pages count from 0 or 1.
     */
    public int currentPage;

    public CommentListRequestMo(String filmId, int currentPage) {
        this.filmId = filmId;
        this.currentPage = currentPage;
    }

    public Request getRequest() {
        Request request = new Request();
        request.filmId = filmId;
        request.currentPage = currentPage;
        return request;
    }

    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.comment.getFilmComments";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = false;
        public String filmId;
        public int currentPage;
    }
}
