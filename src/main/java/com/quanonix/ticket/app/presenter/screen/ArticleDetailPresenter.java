/*
 * Drives an article detail screen: start() requests the article and the first page of its
 * comments, and later pages come through loadMoreComments when the list asks for more. Paging
 * state (currentPage, pageSize, totalCount, totalPages) is written by the comment callbacks and
 * read by the next request, so each load continues from the last page received. Posting a comment
 * resets that state to reload page 1. Likes change the comment view model locally. Every request
 * is tagged with this presenter's hashCode() so cancelRequest() can drop them all, and setView
 * must be called before start() because every callback writes to view.
 */
package com.quanonix.ticket.app.presenter.screen;

import android.app.Activity;
import android.text.TextUtils;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.contract.ArticleDetailContract;
import com.quanonix.ticket.app.presenter.vModel.ArticleInfoExVo;
import com.quanonix.ticket.app.presenter.vModel.CommentPage;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.presenter.viewhelper.ViewStateApplier;
import com.quanonix.ticket.app.ui.widget.CommentListView;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.ArticleInfoExMo;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.SubCommentsMo;
import com.quanonix.ticket.biz.request.FilmClickLikeRequest;
import com.quanonix.ticket.biz.request.FilmSaveSubCommentRequest;
import com.quanonix.ticket.biz.request.GetSubCommentsRequest;
import com.quanonix.ticket.biz.service.ArticleService;
import com.quanonix.ticket.biz.service.CommentService;
import com.quanonix.ticket.biz.api.DiscoveryRemote;
import com.quanonix.ticket.biz.api.FilmCommentRemote;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;

public class ArticleDetailPresenter implements ArticleDetailContract.Logic {

    ArticleDetailContract.View view;
    CommentService commentService;
    Activity activity;
    int pageSize;
    /**
     * Number of the last comment page received; 0 means no page yet, which makes the next load ask
     * for page 1.
     */
    int currentPage;
    /**
     * Derived from totalCount and pageSize in the comment callback; keeps its previous value when
     * either of those is 0.
     */
    int totalPages;
    int totalCount;
    ArticleService articleService;
    String articleId;
    /**
     * Handed to the comment list through getLoadMore() so scrolling to the end fetches the next
     * page.
     */
    public CommentListView.CommentListViewListener loadMoreListener = new CommentListView.CommentListViewListener() {
        @Override
        public void onLoadMore() {
            loadMoreComments();
        }
    };

    public ArticleDetailPresenter(Activity activity, String artId) {
        this.activity = activity;
        articleId = artId;
        // Each service is looked up by its interface name together with the name of the remote
        // class backing it.
        articleService = ShawshankServiceManager.getSafeShawshankService(
                ArticleService.class.getName(), DiscoveryRemote.class.getName());

        commentService = ShawshankServiceManager.getSafeShawshankService(
                CommentService.class.getName(), FilmCommentRemote.class.getName());
    }

    @Override
    public void setView(ArticleDetailContract.View view) {
        this.view = view;
    }

    @Override
    public void loadMoreComments() {
        GetSubCommentsRequest request = new GetSubCommentsRequest();
        // Page numbers start at 1: with nothing loaded page 1 is requested, otherwise the next
        // one, e.g. after page 2 the request asks for page 3.
        if (currentPage == 0) {
            request.currentPage = 1;
        } else {
            request.currentPage = currentPage + 1;
        }
        request.targetId = articleId;
        request.targetType = "ARTICLE";
        // The request always asks for 20 items; the pageSize field is overwritten from the
        // response instead.
        request.pageSize = 20;

        // The login flag follows whether a session token currently exists.
        if (LoginManager.getInstance().hasSessionToken()) {
            request.NEED_LOGIN = true;
        } else {
            request.NEED_LOGIN = false;
        }

        // hashCode() tags the request so cancelRequest() can cancel it.
        commentService.getSubComments(hashCode(), request,
                new MtopResultListener<SubCommentsMo>() {
                    @Override
                    public void onPreExecute() {

                    }

                    @Override
                    public void hitCache(boolean isExpired, SubCommentsMo cacheInfo) {
                        handleCachedComments(isExpired, cacheInfo);
                    }

                    @Override
                    public void onSuccess(SubCommentsMo subCommentsMo) {
                        handleComments(subCommentsMo);
                    }

                    // A cached page is shown only when isExpired is true; otherwise it is ignored
                    // and the view waits for onSuccess.
                    public void handleCachedComments(boolean isExpired, SubCommentsMo subCommentsMo) {
                        if (isExpired) {
                            handleComments(subCommentsMo);
                        }
                    }

                    public void handleComments(SubCommentsMo subCommentsMo) {
                        // A null response or a null comment list leaves both paging state and the
                        // view unchanged.
                        if (subCommentsMo != null && subCommentsMo.subComments != null) {
                            CommentPage commentPage = new CommentPage(subCommentsMo);
                            currentPage = commentPage.getCurrentPage();
                            pageSize = commentPage.getPageSize();
                            totalCount = commentPage.getTotalCount();
                            if (totalCount > 0 && pageSize > 0) {
                                // Ceiling division: totalCount 45 with pageSize 20 gives 2 + 1 = 3
                                // pages, while 40 gives exactly 2; the guard above avoids dividing
                                // by zero.
                                totalPages = (totalCount / pageSize) + (totalCount % pageSize == 0 ? 0 : 1);
                            }

                            // Page 1 replaces the list shown, so a reload after posting starts
                            // fresh; later pages are appended.
                            if (currentPage > 1) {
                                view.addComments(commentPage.getComments());
                            } else {
                                view.setComments(commentPage.getComments());

                            }

                            // Pull to load stays on only while pages remain: on page 2 of 3 it is
                            // enabled, on page 3 of 3 it is turned off.
                            if (totalPages > currentPage) {
                                view.setPullEnabled(true);
                            } else {
                                view.setPullEnabled(false);
                            }
                        }
                    }

                    @Override
                    public void onFail(int what, int responseCode, String retMsg) {
                        // A failed load turns pull to load off, so the list stops asking for more.
                        view.setPullEnabled(false);
                    }

                });
    }

    @Override
    public void comment(String commentContent) {
        // Null or empty text shows a prompt toast and sends nothing.
        if (!TextUtils.isEmpty(commentContent)) {


            FilmSaveSubCommentRequest request = new FilmSaveSubCommentRequest();
            request.targetId = articleId;
            request.targetType = "ARTICLE";
            request.content = commentContent;

            commentService.saveSubComment(hashCode(), request,
                    new MtopResultListener<BaseMo>() {

                        @Override
                        public void onPreExecute() {
                            // The loading dialog shown here is dismissed in both handleResult and
                            // onFail.
                            DialogManager.getInstance().showLoading(activity,
                                    TicketApplication.getStr(R.string.sending_comment), false);
                        }

                        @Override
                        public void hitCache(boolean isExpired, BaseMo cacheInfo) {
                            handleCachedResult(isExpired, cacheInfo);
                        }

                        @Override
                        public void onSuccess(BaseMo baseMo) {
                            handleResult(baseMo);
                        }

                        public void handleCachedResult(boolean isExpired, BaseMo baseMo) {
                            if (isExpired) {
                                handleResult(baseMo);
                            }
                        }

                        // Success clears the input and sets currentPage to 0 so loadMoreComments
                        // fetches page 1, and setComments then replaces the list with one that
                        // includes the new comment.
                        public void handleResult(BaseMo baseMo) {
                            DialogManager.getInstance().dismissLoading();
                            AppUtils.getInstance().showToast(activity, "评论成功!");
                            view.setComment(null);
                            currentPage = 0;
                            loadMoreComments();
                        }

                        @Override
                        public void onFail(int what, int responseCode, String retMsg) {
                            DialogManager.getInstance().dismissLoading();
                            AppUtils.getInstance().showToast(activity, "发生异常，评论失败");
                        }

                    });

        } else {
            AppUtils.getInstance().showToast(activity, "请填写评论");
        }


    }

    @Override
    public void like(int pos) {

        // pos indexes the view's current comment list, so it must be in range.
        FilmCommentVo clickedCommentVo = view.getComments().get(pos);

        // A comment already liked only gets a toast; no request is sent.
        if (clickedCommentVo.getLikeStatus()) {
            AppUtils.getInstance().showToast(activity, "您已赞过啦");
            return;
        }

        FilmClickLikeRequest request = new FilmClickLikeRequest();
        request.targetId = clickedCommentVo.getSubCommentId();
        request.targetType = "ARTICLE";

        // The view model is marked liked before the request is sent, and the listener below takes
        // no action on any outcome, so the local change stays as it is.
        clickedCommentVo.setLikeStatus(1);
        clickedCommentVo.setLikeCount();

        commentService.clickLikeFilmComment(hashCode(), request,
                new MtopResultListener<BaseMo>() {

                    @Override
                    public void onPreExecute() {
                    }

                    @Override
                    public void hitCache(boolean isExpired, BaseMo cacheInfo) {
                        handleCachedResult(isExpired, cacheInfo);
                    }

                    @Override
                    public void onSuccess(BaseMo baseMo) {
                        handleResult(baseMo);
                    }

                    public void handleCachedResult(boolean isExpired, BaseMo baseMo) {

                    }

                    public void handleResult(BaseMo baseMo) {

                    }

                    @Override
                    public void onFail(int what, int responseCode, String retMsg) {

                    }

                });
    }

    @Override
    public CommentListView.CommentListViewListener getLoadMore() {
        return loadMoreListener;
    }

    @Override
    public void back() {
        activity.finish();
    }

    @Override
    public void goFilm(FilmSimpleVo filmSimpleVo) {

    }

    /**
     * Both services cancel whatever is tagged with this presenter's hashCode(), covering article,
     * comment, post and like requests.
     */
    @Override
    public void cancelRequest() {

        articleService.cancel(hashCode());
        commentService.cancel(hashCode());
    }

    @Override
    public void start() {

        articleService.getArticleInfo(hashCode(), articleService.buildArticleInfoRequest(articleId),
                new MtopResultListener<ArticleInfoExMo>() {

                    @Override
                    public void onPreExecute() {
                        DialogManager.getInstance().showLoading(activity, "", false);
                    }

                    @Override
                    public void hitCache(boolean isExpired, ArticleInfoExMo cacheInfo) {
                        handleCachedArticle(isExpired, cacheInfo);
                    }

                    @Override
                    public void onSuccess(ArticleInfoExMo articleInfoExMo) {
                        handleArticle(articleInfoExMo);
                    }

                    public void handleCachedArticle(boolean isExpired, ArticleInfoExMo articleInfoExMo) {
                        if (isExpired) {
                            handleArticle(articleInfoExMo);
                        }
                    }

                    // Any result, cached or fresh, closes the loading dialog; a null article shows
                    // the refresh button instead of content.
                    public void handleArticle(ArticleInfoExMo articleInfoExMo) {

                        DialogManager.getInstance().dismissLoading();

                        if (articleInfoExMo != null) {
                            view.setArticle(new ArticleInfoExVo(articleInfoExMo));
                            view.getRefresh().setShowButton(false);
                        } else {
                            view.getRefresh().setShowButton(true);
                        }
                    }

                    @Override
                    public void onFail(int what, int responseCode, String retMsg) {
                        DialogManager.getInstance().dismissLoading();

                        // On failure the refresh area shows the system error text with the network
                        // error image.
                        ViewStateApplier.applyState(view.getRefresh(),
                                TicketApplication.getStr(R.string.system_error_tips), true, true,
                                R.mipmap.net_work_error);
                    }
                });

        // Paging is reset before loading so the comment request asks for page 1.
        pageSize = 20;
        currentPage = 0;
        loadMoreComments();
    }

}
