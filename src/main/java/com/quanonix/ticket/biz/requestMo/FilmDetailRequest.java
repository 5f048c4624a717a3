/*
 * Builds one Request for the getFilmDetail call at construction and returns that same object from
 * every getRequest call.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class FilmDetailRequest implements Serializable {
    public String filmId;
    public String cinemaLinkId;
    public boolean needLogin;

    /**
     * One shared instance: changing this object's public fields after construction does not update
     * it.
     */
    private final Request request = new Request();

    public FilmDetailRequest(String filmId, String cinemaLinkId, boolean needLogin) {
        this.filmId = filmId;
        this.cinemaLinkId = cinemaLinkId;
        this.needLogin = needLogin;
        request.filmId = filmId;
        request.cinemaLinkId = cinemaLinkId;
        // Replaces the Request's default of false, so the caller picks whether this call needs
        // login.
        request.NEED_LOGIN = needLogin;
    }

    public Request getRequest() {
        return request;
    }

    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.film.getFilmDetail";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = false;
        public String filmId;
        public String cinemaLinkId;
    }
}
