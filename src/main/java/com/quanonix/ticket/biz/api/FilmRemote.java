/*
 * Fetches film lists and film details asynchronously through the Shawshank instance prepared for
 * each request id. The two list methods share one FilmListRequest type and one response class.
 * Before sending, each writes its own API name from the ApiNameConfig singleton into the inner
 * request, and that name, together with 211 or 213, decides whether the call is a public or a
 * return list.
 */
package com.quanonix.ticket.biz.api;

import com.quanonix.ticket.biz.service.FilmService;
import com.quanonix.ticket.biz.common.ApiNameConfig;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.biz.requestMo.FilmDetailRequest;
import com.quanonix.ticket.biz.requestMo.FilmListRequest;
import com.quanonix.ticket.biz.response.FilmDetailResponse;
import com.quanonix.ticket.biz.response.FilmSimpleListResponse;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;

import java.util.List;

public class FilmRemote extends FilmService {
    @Override
    public void getPublicFilmSimpleList(int requestId, FilmListRequest request, MtopResultListener<List<FilmSimpleMo>> listener) throws IllegalArgumentException {
        // API_NAME is assigned here rather than left to the caller, so each list method sets its
        // endpoint itself whatever name the request held before.
        request.getRequest().API_NAME = ApiNameConfig.getInstance().getPublicFilmListApi();
        prepareShawshank(requestId).asyncRequest(new ShawshankCallTask(request.getRequest(), FilmSimpleListResponse.class, true, 211, listener));
    }

    @Override
    public void getReturnFilmSimpleList(int requestId, FilmListRequest request, MtopResultListener<List<FilmSimpleMo>> listener) throws IllegalArgumentException {
        request.getRequest().API_NAME = ApiNameConfig.getInstance().getReturnFilmListApi();
        prepareShawshank(requestId).asyncRequest(new ShawshankCallTask(request.getRequest(), FilmSimpleListResponse.class, true, 213, listener));
    }

    @Override
    public void getFilmDetail(int requestId, FilmDetailRequest request, MtopResultListener<FilmSimpleMo> listener) throws IllegalArgumentException {
        // The detail call sets no API_NAME and uses 212, which sits between the public list's 211
        // and the return list's 213.
        prepareShawshank(requestId).asyncRequest(new ShawshankCallTask(request.getRequest(), FilmDetailResponse.class, true, 212, listener));
    }
}
