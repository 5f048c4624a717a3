/*
 * Holds a city, a film id and a position and copies all four into a new getFilmCinemaShows
 * Request, a call marked as not needing login.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class CinemaShowRequestMo implements Serializable {
    public String cityCode;
    public String filmId;
    public String longitude;
    public String latitude;

    /**
     * Argument order is city, film, longitude, latitude; all are strings, so a swap compiles
     * unnoticed.
     */
    public CinemaShowRequestMo(String cityCode, String filmId, String longitude, String latitude) {
        this.cityCode = cityCode;
        this.filmId = filmId;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public Request toRequest() {
        // A new Request per call, so later field changes reach only requests built afterwards.
        Request request = new Request();
        request.cityCode = cityCode;
        request.filmId = filmId;
        request.longitude = longitude;
        request.latitude = latitude;
        return request;
    }

    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.cinema.getFilmCinemaShows";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = false;
        public String cityCode;
        public String filmId;
        public String longitude;
        public String latitude;
    }
}
