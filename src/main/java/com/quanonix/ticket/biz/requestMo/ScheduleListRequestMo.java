/*
 * Carries a cinema link ID and builds a Request for ykse.schedule.getSchedules, version 1.0,
 * without login. It has only the implicit constructor, so the ID is assigned directly or through
 * ScheduleRequestMo.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class ScheduleListRequestMo implements Serializable {
    public String cinemaLinkId;

    public Request toScheduleListRequest() {
        Request request = new Request();
        request.cinemaLinkId = cinemaLinkId;
        return request;
    }

    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.schedule.getSchedules";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = false;
        public String cinemaLinkId;
    }
}
