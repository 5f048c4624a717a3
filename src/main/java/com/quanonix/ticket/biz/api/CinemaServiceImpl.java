/*
 * Client calls for cinema data: cinema lists, shows by date, cinemas by link ids and one cinema's
 * detail. Each wraps a request in a ShawshankCallTask whose response class matches the listener's
 * type, then passes it with the caller's requestId to the inherited request method. The list and
 * show calls convert caller-built objects through toRequest, while the other two fill small
 * request classes declared here.
 */
package com.quanonix.ticket.biz.api;

import com.quanonix.ticket.biz.model.CinemaDetailMo;
import com.quanonix.ticket.biz.model.CinemaListMo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.DateCinemasMo;
import com.quanonix.ticket.biz.requestMo.CinemaListRequest;
import com.quanonix.ticket.biz.requestMo.CinemaShowRequestMo;
import com.quanonix.ticket.biz.service.CinemaService;
import com.quanonix.ticket.common.shawshank.BaseRequest;
import com.quanonix.ticket.common.shawshank.BaseResponseEx;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;

import java.util.List;

public class CinemaServiceImpl extends CinemaService {

    @Override
    public void getCinemaList(int requestId, CinemaListRequest request, MtopResultListener<List<CinemaMo>> listener) {
        // toRequest is called on the argument, so a null request throws NullPointerException
        // before any task is created.
        request(requestId, new ShawshankCallTask<>(request.toRequest(), CinemaListResponse.class, true, 241, listener));
    }

    @Override
    public void getCinemaShowList(int requestId, CinemaShowRequestMo request, MtopResultListener<List<DateCinemasMo>> listener) {
        request(requestId, new ShawshankCallTask<>(request.toRequest(), DateCinemasResponse.class, true, 242, listener));
    }

    @Override
    public void queryCinemasByLinkIds(int requestId, String cinemaLinkIds, MtopResultListener<CinemaListMo> listener) {
        CinemasByLinkIdsRequest request = new CinemasByLinkIdsRequest();
        // The ids go over as one string, passed through unchanged; nothing here splits or checks
        // them.
        request.cinemaLinkIds = cinemaLinkIds;
        request(requestId, new ShawshankCallTask<>(request, CinemasByLinkIdsResponse.class, true, 243, listener));
    }

    @Override
    public void requestDetail(int requestId, String cinemaLinkId, MtopResultListener<CinemaDetailMo> listener) {
        CinemaDetailRequest request = new CinemaDetailRequest();
        request.cinemaLinkId = cinemaLinkId;
        request(requestId, new ShawshankCallTask<>(request, CinemaDetailResponse.class, true, 244, listener));
    }

    /**
     * Both requests here default NEED_LOGIN to false and carry only their id parameter beside the
     * API name and version.
     */
    public static class CinemasByLinkIdsRequest extends BaseRequest {
        public String API_NAME = "ykse.cinema.getCinemasByLinkIds";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = false;
        public String cinemaLinkIds;
    }

    public static class CinemaDetailRequest extends BaseRequest {
        public String API_NAME = "ykse.cinema.getCinemaDetail";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = false;
        public String cinemaLinkId;
    }

    /**
     * The response classes only pin BaseResponseEx's generic type; for example,
     * CinemaDetailResponse gives the listener a CinemaDetailMo.
     */
    public static class CinemaListResponse extends BaseResponseEx<List<CinemaMo>> {
    }

    public static class DateCinemasResponse extends BaseResponseEx<List<DateCinemasMo>> {
    }

    public static class CinemasByLinkIdsResponse extends BaseResponseEx<CinemaListMo> {
    }

    public static class CinemaDetailResponse extends BaseResponseEx<CinemaDetailMo> {
    }
}
