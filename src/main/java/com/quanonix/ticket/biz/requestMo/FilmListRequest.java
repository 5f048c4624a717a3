/*
 * Wraps a single Request built at construction; getRequest and getParams return that same
 * instance.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

/**
 * One request object serves the hot and the coming list; FilmRemote sets its API_NAME.
 */
public class FilmListRequest implements Serializable {
    private final Request request = new Request();

    /**
     * The constructor's values go straight into the Request; this class keeps no copy of them.
     */
    public FilmListRequest(String cityCode, String imageSize, String cinemaLinkId) {
        request.cityCode = cityCode;
        request.imageSize = imageSize;
        request.cinemaLinkId = cinemaLinkId;
    }

    public Request getRequest() {
        return request;
    }

    public Request getParams() {
        return request;
    }

    public static class Request extends BaseRequest {
        /**
         * Has no default, so it stays null until something assigns it.
         */
        public String API_NAME;
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = false;
        public String cityCode;
        public String imageSize;
        public String cinemaLinkId;
    }
}
