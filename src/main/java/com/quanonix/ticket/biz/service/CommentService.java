/*
 * Declares the film comment calls as abstract methods, each taking an int requestId, a request
 * object and an MtopResultListener. One concrete overload of getFilmComments accepts a
 * CommentListWrapperRequestMo and hands it to getFilmCommentsFromMo. As a result, both request
 * shapes reach the service under one method name.
 */
package com.quanonix.ticket.biz.service;

import com.prisaro.movie.shawshank.service.ShawshankService;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.FilmCommentListMo;
import com.quanonix.ticket.biz.model.FilmCommentMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.biz.model.SubCommentsMo;
import com.quanonix.ticket.biz.request.FilmClickLikeRequest;
import com.quanonix.ticket.biz.request.FilmRemoveCommentRequest;
import com.quanonix.ticket.biz.request.FilmRemoveSubCommentRequest;
import com.quanonix.ticket.biz.request.FilmSaveSubCommentRequest;
import com.quanonix.ticket.biz.request.FilmUpdateCommentRequest;
import com.quanonix.ticket.biz.request.GetFilmCommentRequest;
import com.quanonix.ticket.biz.request.GetSubCommentsRequest;
import com.quanonix.ticket.biz.request.ToCommentFilmsRequest;
import com.quanonix.ticket.biz.requestMo.AddCommentRequestMo;
import com.quanonix.ticket.biz.requestMo.CommentListRequestMo;
import com.quanonix.ticket.biz.requestMo.CommentListWrapperRequestMo;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import java.util.List;

/**
 * Calls that FilmCommentRemote sends to the gateway. Results arrive only through the listener passed in.
 */
public abstract class CommentService extends ShawshankService {

    /**
     * IllegalArgumentException is unchecked, so this throws clause does not force callers to catch
     * it; the same holds for addFilmComment.
     */
    public abstract void getFilmComments(int requestId, CommentListRequestMo request, MtopResultListener<FilmCommentListMo> listener) throws IllegalArgumentException ;

    public abstract void addFilmComment(int requestId, AddCommentRequestMo request, MtopResultListener<BaseMo> listener) throws IllegalArgumentException ;

    public abstract void getFilmComment(int requestId, GetFilmCommentRequest request, MtopResultListener<FilmCommentMo> listener);

    public abstract void updateFilmComment(int requestId, FilmUpdateCommentRequest request, MtopResultListener<BaseMo> listener);

    public abstract void removeFilmComment(int requestId, FilmRemoveCommentRequest request, MtopResultListener<BaseMo> listener);

    public abstract void saveSubComment(int requestId, FilmSaveSubCommentRequest request, MtopResultListener<BaseMo> listener);

    /**
     * The result is a single SubCommentsMo, while removeSubComment and saveSubComment return only
     * BaseMo.
     */
    public abstract void getSubComments(int requestId, GetSubCommentsRequest request, MtopResultListener<SubCommentsMo> listener);

    public abstract void removeSubComment(int requestId, FilmRemoveSubCommentRequest request, MtopResultListener<BaseMo> listener);

    public abstract void clickLikeFilmComment(int requestId, FilmClickLikeRequest request, MtopResultListener<BaseMo> listener);

    /**
     * The listener receives a List of FilmSimpleMo, not a comment model.
     */
    public abstract void getCommentFilms(int requestId, ToCommentFilmsRequest request, MtopResultListener<List<FilmSimpleMo>> listener);

    /**
     * Abstract target of the wrapper overload of getFilmComments below; a subclass must implement
     * it even if callers only use getFilmComments.
     */
    public abstract void getFilmCommentsFromMo(int requestId, CommentListWrapperRequestMo request, MtopResultListener<FilmCommentListMo> listener);

    /**
     * Which getFilmComments runs is chosen at compile time by the declared type of request: a
     * CommentListRequestMo goes to the abstract overload, a CommentListWrapperRequestMo comes
     * here.
     */
    public void getFilmComments(int requestId, CommentListWrapperRequestMo request, MtopResultListener<FilmCommentListMo> listener) {
        getFilmCommentsFromMo(requestId, request, listener);
    }
}
