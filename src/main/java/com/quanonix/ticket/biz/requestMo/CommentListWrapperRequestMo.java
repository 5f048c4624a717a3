/*
 * Holds only a page number and copies it into a new getMyComments Request; unlike the film comment
 * list, this call needs login.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class CommentListWrapperRequestMo implements Serializable {
    /**
     * Passed on unchecked, so a negative or zero page reaches the request as is.
     */
    public int currentPage;

    public CommentListWrapperRequestMo(int currentPage) {
        this.currentPage = currentPage;
    }

    public Request getRequest() {
        Request request = new Request();
        request.currentPage = currentPage;
        return request;
    }

    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.comment.getMyComments";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = true;
        public int currentPage;
    }
}
