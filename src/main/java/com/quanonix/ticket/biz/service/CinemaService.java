package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.CinemaDetailMo;
import com.quanonix.ticket.biz.model.CinemaListMo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.DateCinemasMo;
import com.quanonix.ticket.biz.requestMo.CinemaListRequest;
import com.quanonix.ticket.biz.requestMo.CinemaShowRequestMo;
import com.quanonix.ticket.common.shawshank.MtopResultListener;

import java.util.List;

/**
 * Cinema lists and details. Results arrive only through the listener passed in.
 */
public abstract class CinemaService extends ShawshankService {

    /** Cinemas of a city, nearest first when a position is given. */
    public abstract void getCinemaList(int requestId, CinemaListRequest request, MtopResultListener<List<CinemaMo>> listener);

    /** Per show date, the cinemas of a city that show a film. */
    public abstract void getCinemaShowList(int requestId, CinemaShowRequestMo request, MtopResultListener<List<DateCinemasMo>> listener);

    /** The cinemas whose link ids are given, separated by commas. */
    public abstract void queryCinemasByLinkIds(int requestId, String cinemaLinkIds, MtopResultListener<CinemaListMo> listener);

    public abstract void requestDetail(int requestId, String cinemaLinkId, MtopResultListener<CinemaDetailMo> listener);

    public void getCinemas(int requestId, CinemaListRequest request, MtopResultListener<List<CinemaMo>> listener) {
        getCinemaList(requestId, request, listener);
    }

    public void queryCinemas(int requestId, CinemaListRequest request, MtopResultListener<List<CinemaMo>> listener) {
        getCinemaList(requestId, request, listener);
    }

    public void requestCinemaList(int requestId, CinemaListRequest request, MtopResultListener<List<CinemaMo>> listener) {
        getCinemaList(requestId, request, listener);
    }
}
