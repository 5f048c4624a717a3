/*
 * Implements CommentService's film comment calls: listing, fetching, adding, updating and removing
 * comments and sub-comments, liking a comment, and listing films to comment on. Every method wraps
 * a request, a response class, a fixed integer value and the listener in a ShawshankCallTask and
 * sends it asynchronously. Most call asyncRequest on the Shawshank prepared for the request id,
 * but getCommentFilms goes through the inherited request helper instead. Three methods take Mo
 * wrappers and send the inner request that getRequest() returns.
 */
package com.quanonix.ticket.biz.api;

import com.quanonix.ticket.biz.service.CommentService;
import com.quanonix.ticket.biz.common.BaseCommonResponse;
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
import com.quanonix.ticket.biz.response.AddFilmCommentResponse;
import com.quanonix.ticket.biz.response.FilmCommentListResponse;
import com.quanonix.ticket.biz.response.FilmGetCommentResponse;
import com.quanonix.ticket.biz.response.FilmSimpleListResponse;
import com.quanonix.ticket.biz.response.GetSubCommentsResponse;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.shawshank.ShawshankCallTask;

import java.util.List;

public class FilmCommentRemote extends CommentService {
    @Override
    public void getFilmComments(int requestId, CommentListRequestMo request, MtopResultListener<FilmCommentListMo> listener) throws IllegalArgumentException {
        // The task is built as a raw ShawshankCallTask, so the compiler does not check that
        // FilmCommentListResponse and the listener agree on a result type. A null wrapper fails
        // with a NullPointerException at getRequest().
        prepareShawshank(requestId).asyncRequest(new ShawshankCallTask(request.getRequest(), FilmCommentListResponse.class, true, 215, listener));
    }

    @Override
    public void addFilmComment(int requestId, AddCommentRequestMo request, MtopResultListener<BaseMo> listener) throws IllegalArgumentException {
        // IllegalArgumentException is unchecked, so this throws clause only documents it, and
        // callers are not forced to catch it.
        prepareShawshank(requestId).asyncRequest(new ShawshankCallTask(request.getRequest(), AddFilmCommentResponse.class, true, 216, listener));
    }

    @Override
    public void getFilmComment(int requestId, GetFilmCommentRequest request, MtopResultListener<FilmCommentMo> listener) {
        prepareShawshank(requestId).asyncRequest(new ShawshankCallTask(request, FilmGetCommentResponse.class, true, 217, listener));
    }

    @Override
    public void updateFilmComment(int requestId, FilmUpdateCommentRequest request, MtopResultListener<BaseMo> listener) {
        // Update, remove, sub-comment save, sub-comment removal and like all parse through
        // BaseCommonResponse and report a BaseMo. They differ only by request type and by the
        // values 218, 219, 2190, 2192 and 2193.
        prepareShawshank(requestId).asyncRequest(new ShawshankCallTask(request, BaseCommonResponse.class, true, 218, listener));
    }

    @Override
    public void removeFilmComment(int requestId, FilmRemoveCommentRequest request, MtopResultListener<BaseMo> listener) {
        prepareShawshank(requestId).asyncRequest(new ShawshankCallTask(request, BaseCommonResponse.class, true, 219, listener));
    }

    @Override
    public void saveSubComment(int requestId, FilmSaveSubCommentRequest request, MtopResultListener<BaseMo> listener) {
        prepareShawshank(requestId).asyncRequest(new ShawshankCallTask(request, BaseCommonResponse.class, true, 2190, listener));
    }

    @Override
    public void getSubComments(int requestId, GetSubCommentsRequest request, MtopResultListener<SubCommentsMo> listener) {
        // Fetching sub-comments is the only sub-comment call with its own response class, and it
        // gives the listener a SubCommentsMo.
        prepareShawshank(requestId).asyncRequest(new ShawshankCallTask(request, GetSubCommentsResponse.class, true, 2191, listener));
    }

    @Override
    public void removeSubComment(int requestId, FilmRemoveSubCommentRequest request, MtopResultListener<BaseMo> listener) {
        prepareShawshank(requestId).asyncRequest(new ShawshankCallTask(request, BaseCommonResponse.class, true, 2192, listener));
    }

    @Override
    public void clickLikeFilmComment(int requestId, FilmClickLikeRequest request, MtopResultListener<BaseMo> listener) {
        prepareShawshank(requestId).asyncRequest(new ShawshankCallTask(request, BaseCommonResponse.class, true, 2193, listener));
    }

    @Override
    public void getCommentFilms(int requestId, ToCommentFilmsRequest request, MtopResultListener<List<FilmSimpleMo>> listener) {
        // Unlike its siblings, this uses the inherited request helper and the diamond form, so the
        // task's type argument is inferred rather than left raw.
        request(requestId, new ShawshankCallTask<>(request, FilmSimpleListResponse.class, true, 220, listener));
    }

    @Override
    public void getFilmCommentsFromMo(int requestId, CommentListWrapperRequestMo request, MtopResultListener<FilmCommentListMo> listener) {
        // This parses the same FilmCommentListResponse as getFilmComments but starts from a
        // CommentListWrapperRequestMo and uses 2301. Both listeners therefore get a
        // FilmCommentListMo from different request wrappers.
        prepareShawshank(requestId).asyncRequest(new ShawshankCallTask(request.getRequest(), FilmCommentListResponse.class, true, 2301, listener));
    }
}
