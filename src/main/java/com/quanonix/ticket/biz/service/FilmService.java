/*
 * Declares three abstract film lookups: two return lists of FilmSimpleMo for a FilmListRequest,
 * and one returns a single FilmSimpleMo for a FilmDetailRequest.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.biz.requestMo.FilmDetailRequest;
import com.quanonix.ticket.biz.requestMo.FilmListRequest;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import java.util.List;

/**
 * Calls that FilmRemote sends to the gateway. Results arrive only through the listener passed in.
 */
public abstract class FilmService extends ShawshankService {

    /**
     * IllegalArgumentException is unchecked, so this throws clause obliges no caller to catch it;
     * it only records that an implementation may throw it.
     */
    public abstract void getPublicFilmSimpleList(int requestId, FilmListRequest request, MtopResultListener<List<FilmSimpleMo>> listener) throws IllegalArgumentException ;

    public abstract void getReturnFilmSimpleList(int requestId, FilmListRequest request, MtopResultListener<List<FilmSimpleMo>> listener) throws IllegalArgumentException ;

    public abstract void getFilmDetail(int requestId, FilmDetailRequest request, MtopResultListener<FilmSimpleMo> listener) throws IllegalArgumentException ;
}
