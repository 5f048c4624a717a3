/*
 * Loads film comments page by page into a bound list adapter and lets a tapped row open that
 * comment's reply screen. The constructor builds the title bar, service, listeners and adapter,
 * then fires the first request. Reaching the end of the list calls loadComments again through the
 * list listener. Each request first cancels any earlier one under this model's tag, then asks for
 * the current pageIndex. Every reply goes to one shared listener, which appends rows, advances the
 * page and switches between loading, empty and error views. openFilmDetail needs commentListVo,
 * which exists only after a successful reply.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.view.View;

import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.FilmCommentIntent;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentListVo;
import com.quanonix.ticket.app.ui.widget.CommentListView;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.FilmCommentListMo;
import com.quanonix.ticket.biz.requestMo.CommentListWrapperRequestMo;
import com.quanonix.ticket.biz.service.CommentService;
import com.quanonix.ticket.biz.api.FilmCommentRemote;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.factory.ObjectFactory;
import com.quanonix.mvvm.adapter.module.AdapterModule;

public class FilmCommentListViewModel extends BaseCommentViewModel {

    private CommentService commentService;
    private DefaultMtopResultListener<FilmCommentListMo> loadCommentsListener;
    private FilmCommentListVo commentListVo;
    /**
     * Page to request next. It rises by one only when a reply brings rows, so after a failure or
     * an empty page the same page is asked for again.
     */
    private int pageIndex = 0;
    /**
     * Fixed for each instance, so the cancel before a request, the request itself and the cancel
     * in destroy all use the same tag.
     */
    private int requestTag = this.hashCode();

    public FilmCommentListViewModel() {
        initTitleBar();
        initCommentService();
        initListeners();
        // The adapter must exist before loadComments runs, because the success callback appends
        // into it.
        initCommentsAdapter();
        loadComments();
    }

    private void initCommentsAdapter() {
        commentsAdapter = new ObservableField<>(new AdapterModule(null,
                BR.commentVo,
                BR.commentItem));
    }

    private void initTitleBar() {
        titleBar = new TitleBarVo(View.VISIBLE,
                TicketApplication.getStr(R.string.iconf_xiangzuojiantou),
                View.GONE, null, TicketApplication.getStr(R.string.mine_message));
    }

    private void initCommentService() {
        commentService = ShawshankServiceManager.getSafeShawshankService(CommentService.class.getName(), FilmCommentRemote.class.getName());
    }

    private void initListeners() {

        commentListener = new CommentListView.CommentListViewListener() {
            @Override
            public void onLoadMore() {
                loadComments();
            }
        };

        loadCommentsListener = new DefaultMtopResultListener<FilmCommentListMo>() {

            @Override
            public void onPreExecute() {
                super.onPreExecute();
                empty.set(false);
                loading.set(true);
            }

            @Override
            public void onSuccess(FilmCommentListMo v) {
                onCommentsLoaded(v);
            }

            @Override
            public void onFail(int status, int errorCode, String msg) {
                super.onFail(status, errorCode, msg);
                loading.set(false);
                // Clearing first turns the following set into a change even when the same message
                // object arrives twice, so bound views are notified again.
                subtitle.set(null);
                subtitle.set(msg);
                ViewStateApplier.applyState(placeholder, msg, true, true, R.mipmap.net_work_error);
            }

            public void onCommentsLoaded(FilmCommentListMo v) {
                super.onSuccess(v);
                loading.set(false);
                // Wraps this page only. Its row list is replaced further down with every row shown
                // so far.
                commentListVo = new FilmCommentListVo(v);
                if (!AppUtils.getInstance().isEmpty(commentListVo.getFilmCommentVos())) {
                    commentsAdapter.get().addItems(commentListVo.getFilmCommentVos());
                    pageIndex++;
                    // Compares the rows held so far with the server's total. For example, 20 rows
                    // shown against a total of 45 takes the else branch, and 45 of 45 takes the
                    // first branch.
                    if (commentsAdapter.get().items.size() >= commentListVo.getTotalCount()) {
                        empty.set(false);
                    } else {
                        empty.set(true);
                    }
                    placeholder.setShowButton(false);  // 成功不显示重试按钮
                } else {
                    // An empty page leaves pageIndex and the adapter's rows as they are and
                    // applies the no-message placeholder.
                    ViewStateApplier.applyState(placeholder, TicketApplication.getStr(R.string.mine_has_no_message), false, true, R.mipmap.empty_data);
                }
                // The holder keeps every row shown, not this page's alone, so a row's position names its comment.
                commentListVo.getFilmCommentVos().clear();
                commentListVo.getFilmCommentVos().addAll(commentsAdapter.get().items);
            }
        };
    }

    public void loadComments() {
        // Drops any request still running under this tag before sending a new one for the current
        // page.
        commentService.cancel(requestTag);

        CommentListWrapperRequestMo request = new CommentListWrapperRequestMo(pageIndex);
        commentService.getFilmComments(requestTag, request, loadCommentsListener);
    }

    @Override
    public void loadData() {
        loadComments();
    }

    /**
     * Jump to the filmComment detail,film detail if possible
     */
    public void openFilmDetail(int position) {
        // Taps before the first successful load have no data to look up and are ignored.
        if (commentListVo == null) return;

        // Only rows with a parent comment navigate. The flavor config decides whether the reply
        // screen also shows the film.
        if (commentListVo.getParentComment(position) != null) {
            ObjectFactory.newFilmCommentReplyNavigator().params(FilmCommentIntent.create()
                    .setFilmCommentVo(commentListVo.getParentComment(position))
                    .setNeedToShowFilm(AppGlobals.flavorConfig.messageShowFilmDetail()))
                    .start(activity);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        if (commentService != null)
            commentService.cancel(requestTag);
        // Also closes any loading dialog still open when the screen goes away.
        DialogManager.getInstance().dismissLoading();
    }


}
