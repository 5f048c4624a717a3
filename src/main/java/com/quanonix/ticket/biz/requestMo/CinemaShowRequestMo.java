package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class CinemaShowRequestMo implements Serializable {
    public String cityCode;
    public String filmId;
    public String startDate;
    public String endDate;

    public CinemaShowRequestMo(String cityCode, String filmId, String startDate, String endDate) {
        this.cityCode = cityCode;
        this.filmId = filmId;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public Request toRequest() {
        Request request = new Request();
        request.cityCode = cityCode;
        request.filmId = filmId;
        request.startDate = startDate;
        request.endDate = endDate;
        return request;
    }

    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.cinema.getFilmCinemaShows";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = false;
        public String cityCode;
        public String filmId;
        public String startDate;
        public String endDate;
    }
}
