/*
 * Backs a screen that shows one film comment with its paged sub-comments, and lets the user post,
 * like and delete replies. The constructor reads the comment from the launching Intent. The view
 * then binds a CommentListView, which builds the adapter over the shared comments list.
 * reloadComments seeds that list with the parent comment and fetches page one through
 * CommentService. Each network callback edits the same observable list, page counter and list-view
 * footer state. Every request carries requestTag so that destroy can cancel whatever is still in
 * flight.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;
import android.view.View;

import androidx.databinding.ObservableArrayList;
import androidx.databinding.ObservableField;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.mvvm.adapter.BaseListViewAdapter;
import com.quanonix.mvvm.adapter.listener.OnClickListener;
import com.quanonix.mvvm.adapter.module.AdapterModule;
import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.Skin;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.CommentArgs;
import com.quanonix.ticket.app.presenter.intent.FilmCommentIntent;
import com.quanonix.ticket.app.presenter.intent.FilmSelectIntent;
import com.quanonix.ticket.app.presenter.intent.result.CommentRouter;
import com.quanonix.ticket.app.presenter.vModel.CommentPage;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.ui.widget.CommentListView;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.app.ui.widget.dialog.SwitchLayoutCallBack;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.SubCommentsMo;
import com.quanonix.ticket.biz.request.FilmClickLikeRequest;
import com.quanonix.ticket.biz.request.FilmRemoveSubCommentRequest;
import com.quanonix.ticket.biz.request.FilmSaveSubCommentRequest;
import com.quanonix.ticket.biz.request.GetSubCommentsRequest;
import com.quanonix.ticket.biz.service.CommentService;
import com.quanonix.ticket.biz.api.FilmCommentRemote;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.log.Logger;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.factory.ObjectFactory;

/**
 * View model whose public fields are read by data binding; it depends on the inherited activity
 * being set before any method that builds the adapter or shows a toast or dialog.
 */
public class FilmCommentViewModel extends BaseViewModel {

    private static final String TAG = "ae";

    private Context context;

    public FilmCommentVo filmComment; //当前查看评论的详情
    public boolean fromSubComment; //判断是详情还是子评论列表
    public TitleBarVo titleBar;

    /**
     * When the parent comment exists it sits at index 0 and sub-comments follow it, so a list
     * position is never just a sub-comment index.
     */
    public ObservableArrayList<FilmCommentVo> comments = new ObservableArrayList<>();
    public CommentListView commentListView;
    private BaseListViewAdapter<FilmCommentVo, Skin> commentListAdapter;
    private AdapterModule<FilmCommentVo> commentAdapterModule;

    public ObservableField<String> commentContent = new ObservableField<>();

    private boolean pendingFlag = false;

    private CommentService commentService;

    /**
     * Page counter that starts at 1, is bumped by load-more, is rolled back on failure and is
     * reset to 1 by reloadComments.
     */
    private int currentPage = 1;
    private int pageSize = 5;

    /**
     * Taken from this object's hashCode at construction; destroy cancels by hashCode() again,
     * which ties the cancel to the requests tagged here.
     */
    private int requestTag = hashCode();

    public FilmCommentViewModel(Intent intent) {
        CommentArgs commentArgs = FilmCommentIntent.paramsFromIntent(intent);
        this.filmComment = commentArgs.filmCommentVo;
        this.fromSubComment = commentArgs.needToShowFilm;
        context = TicketBaseApplication.getInstance().getApplicationContext();

        commentService = ShawshankServiceManager.getSafeShawshankService(CommentService.class.getName(), FilmCommentRemote.class.getName());
        // Title is the nickname followed by the user_comment string, e.g. nickname "Ann" gives
        // "Ann" plus that suffix; a null comment or empty nickname falls back to the plain comment
        // string.
        String title = filmComment != null && !StringUtil.isNullOrEmpty(filmComment.getNickname()) ? filmComment.getNickname() + TicketApplication.getStr(R.string.user_comment) : TicketApplication.getStr(R.string.comment);
        titleBar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE,
                null, title);
    }

    /**
     * Passing null only stores null, so no adapter is built and later callbacks skip all list-view
     * calls.
     */
    public void bindCommentListView(CommentListView commentListView) {
        this.commentListView = commentListView;
        if (this.commentListView != null) {
            this.commentListView.setPullLoadEnable(true);
            this.commentListView
                    .setCommentListViewListener(new CommentListView.CommentListViewListener() {

                        @Override
                        public void onLoadMore() {
                            // The page is advanced before the request; onFail in loadSubComments
                            // steps it back so the same page is retried on the next pull.
                            currentPage += 1;
                            loadSubComments();
                        }
                    });

            // The adapter must exist before setAdapter below, and building it also replaces the
            // comments reference.
            initAdapter();

            this.commentListView.setAdapter(commentListAdapter);
        }
    }

    private void initAdapter() {
        // Uses the inherited activity as the adapter context, so the activity has to be attached
        // before binding.
        commentListAdapter = new BaseListViewAdapter<FilmCommentVo, Skin>(activity, R.layout.listitem_comment_mvvm);
        setupAdapterModule();
        commentListAdapter.addAdapterMoudle(commentAdapterModule);
    }

    public void setupAdapterModule() {
        commentAdapterModule = new AdapterModule<>(comments, BR.commentVo, BR.itemPosition);
        // comments is reassigned to the module's item list, so all later clear, add and remove
        // calls reach the list the adapter observes.
        comments = (ObservableArrayList<FilmCommentVo>) commentAdapterModule.items;
        // Listeners are keyed by binding variable ids, and each receives the clicked row position,
        // which maps directly to an index in comments.
        SparseArray<OnClickListener> clickListenerSparseArray = new SparseArray<>();
        clickListenerSparseArray.append(BR.onItemClickLike, new OnClickListener() {
            @Override
            public void onClick(int position) {
                likeComment(position);
            }
        });
        clickListenerSparseArray.append(BR.onItemClickDelete, new OnClickListener() {
            @Override
            public void onClick(int position) {
                confirmDeleteComment(position);
            }
        });
        commentAdapterModule.setClickListeners(clickListenerSparseArray);
    }


    public void reloadComments() {
        // Clearing and resetting to page 1 before re-adding the parent rebuilds the list from
        // scratch, for example after a new reply is posted.
        comments.clear();
        currentPage = 1;
        // Re-enables load-more, which handleSuccess may have turned off when an earlier last page
        // came back short.
        setPullLoadEnabled(true);
        if (this.filmComment != null) {
            comments.add(this.filmComment);
        }
        loadSubComments();
    }

    /**
     * 获取当前评论的子评论，currentPage默认是1，分页加载时递增
     */
    public void loadSubComments() {
        GetSubCommentsRequest getSubCommentsRequest = new GetSubCommentsRequest();
        // Without a parent comment the request goes out with no targetId set.
        if (this.filmComment != null) {
            getSubCommentsRequest.targetId = this.filmComment.getCommentId();
        }
        getSubCommentsRequest.targetType = "FILM_COMMENT";
        getSubCommentsRequest.currentPage = currentPage;
        getSubCommentsRequest.pageSize = pageSize;
        // Login is only demanded when a session token already exists, so anonymous users can still
        // read replies.
        getSubCommentsRequest.NEED_LOGIN = LoginManager.getInstance().hasSessionToken();
        commentService.getSubComments(requestTag, getSubCommentsRequest, new MtopResultListener() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public void onSuccess(Object result) {
                handleSuccess((SubCommentsMo) result);
            }

            @Override
            public void hitCache(boolean hasData, Object result) {
                handleCache(hasData, (SubCommentsMo) result);
            }

            // A cache hit only ends the load-more spinner; it adds no items to the list.
            public void handleCache(boolean hasData, SubCommentsMo subCommentsMo) {
                stopLoadMore();
            }

            public void handleSuccess(SubCommentsMo subCommentsMo) {
                stopLoadMore();
                CommentPage commentPage = new CommentPage(subCommentsMo);
                // New items are appended, so page 2 lands after page 1 and the parent row.
                if (commentPage.getComments().size() > 0) {
                    comments.addAll(commentPage.getComments());
                }
                // A short page marks the end, e.g. with pageSize 5 a page of 3 items disables
                // further pulls; a full page of 5 leaves loading on even if nothing follows.
                if (commentPage.getComments().size() < pageSize && commentListView != null) {
                    commentListView.setPullLoadEnable(false);
                }
                // Flags whatever sits at index 1, which is the first reply when the parent
                // occupies index 0; this is re-applied after every page.
                if (comments.size() > 1) {
                    comments.get(1).setFristSubComment(true);
                }
                // Also closes the sending dialog opened by submitComment, whose success path
                // reaches here through reloadComments.
                DialogManager.getInstance().dismissLoading();
            }

            @Override
            public void onFail(int requestType, int errorCode, String bizMessage) {
                // Page 1 is never decremented, so the counter never drops below 1.
                if (currentPage > 1) {
                    currentPage -= 1;
                }
                stopLoadMore();
            }
        });
    }

    /**
     * 提交评论
     */
    public void submitComment() {
        // Null and empty input are rejected with a toast and no request is sent.
        if (StringUtil.isNullOrEmpty(commentContent.get())) {
            AppUtils.getInstance().showToast(this.activity, this.activity.getString(R.string.please_fill_comment));
            return;
        }

        FilmSaveSubCommentRequest saveSubCommentRequest = new FilmSaveSubCommentRequest();
        if (this.filmComment != null) {
            saveSubCommentRequest.targetId = this.filmComment.getCommentId();
        }
        saveSubCommentRequest.targetType = "FILM_COMMENT";
        saveSubCommentRequest.content = commentContent.get();

        commentService.saveSubComment(requestTag, saveSubCommentRequest, new MtopResultListener() {
            @Override
            public void onPreExecute() {
                // The loading dialog is not dismissed in this callback's success path; it stays up
                // until the reload started there completes successfully.
                DialogManager.getInstance().showLoading(FilmCommentViewModel.this.activity, context.getResources().getString(R.string.sending_comment), false);
            }

            @Override
            public void onSuccess(Object result) {
                handleSuccess((BaseMo) result);
            }

            @Override
            public void hitCache(boolean hasData, Object result) {
                handleCache(hasData, (BaseMo) result);
            }

            public void handleCache(boolean hasData, BaseMo baseMo) {
                DialogManager.getInstance().dismissLoading();
            }

            public void handleSuccess(BaseMo baseMo) {
                AppUtils.getInstance().showToast(FilmCommentViewModel.this.activity, FilmCommentViewModel.this.activity.getString(R.string.fill_comment_success));
                // Clearing the bound field empties the input box before the list is rebuilt.
                commentContent.set("");

                reloadComments();
            }

            @Override
            public void onFail(int requestType, int errorCode, String bizMessage) {
                // A requestType of 3 shows the please-login message instead of a toast; any other
                // failure shows the server message, or the generic failure text when that message
                // is empty.
                if (requestType == 3) {
                    AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.please_login));
                }
                else {
                    if (!AppUtils.getInstance().isEmpty(bizMessage)) {
                        AppUtils.getInstance().showToast(FilmCommentViewModel.this.activity, bizMessage);
                    }
                    else {
                        AppUtils.getInstance().showToast(FilmCommentViewModel.this.activity, FilmCommentViewModel.this.activity.getString(R.string.fill_comment_fail));
                    }
                }
                DialogManager.getInstance().dismissLoading();
            }
        });
    }

    /**
     * 给评论点赞，更新
     *
     * @param position 点赞评论所在索引
     */
    public void likeComment(int position) {
        // Positions at or beyond the list size are ignored.
        if (comments.size() > position) {
            final FilmCommentVo comment = comments.get(position);
            // Already-liked comments only get a toast, so a comment cannot be liked twice from
            // here.
            if (comment.getLikeStatus()) {
                AppUtils.getInstance().showToast(this.activity, this.activity.getString(R.string.you_have_been_like));
            }
            else {
                FilmClickLikeRequest filmClickLikeRequest = new FilmClickLikeRequest();
                filmClickLikeRequest.like = 1;

                // Replies are liked by sub-comment id and type SUB_COMMENT, while the parent uses
                // its comment id and FILM_COMMENT.
                if (comment.isSubComment()) {
                    filmClickLikeRequest.targetId = comment.getSubCommentId();
                    filmClickLikeRequest.targetType = "SUB_COMMENT";
                }
                else {
                    filmClickLikeRequest.targetId = comment.getCommentId();
                    filmClickLikeRequest.targetType = "FILM_COMMENT";
                }
                // The like is shown before the server answers and is reverted in onFail; since
                // index 0 is the same object as filmComment, liking the parent also changes the
                // value clickBack returns.
                comment.setLike(true);

                commentService.clickLikeFilmComment(requestTag, filmClickLikeRequest, new MtopResultListener() {
                    @Override
                    public void onPreExecute() {

                    }

                    @Override
                    public void onSuccess(Object result) {

                        handleSuccess((BaseMo) result);
                    }

                    @Override
                    public void hitCache(boolean hasData, Object result) {
                        handleCache(hasData, (BaseMo) result);
                    }

                    public void handleCache(boolean hasData, BaseMo baseMo) {

                    }

                    public void handleSuccess(BaseMo baseMo) {

                    }

                    @Override
                    public void onFail(int requestType, int errorCode, String bizMessage) {
                        comment.setLike(false);

                        if (requestType == 3) {
                            AppUtils.getInstance().showMessage(TicketApplication.getStr(R.string.please_login));
                        }
                        else if (!AppUtils.getInstance().isEmpty(bizMessage)) {
                            AppUtils.getInstance().showToast(FilmCommentViewModel.this.activity, bizMessage);
                        }
                    }
                });
            }
        }
    }

    /**
     * 确定删除评论
     *
     * @param position 删除评论所在索引
     */

    private void confirmDeleteComment(final int position) {
        // Without an activity no dialog can be shown, so the delete is silently skipped.
        if (activity != null) {
            SwitchLayoutCallBack switchLayoutCallBack = new SwitchLayoutCallBack() {
                @Override
                public void onClickLeft() {
                    // The left button is the confirm button; the right button does nothing.
                    deleteSubComment(position);
                }

                @Override
                public void onClickRight() {
                }
            };

            DialogManager.getInstance().showMessageDialog(this.activity, activity.getString(R.string.want_delete_your_comment),
                    activity.getString(R.string.ensure_back), activity.getString(R.string.cancel), switchLayoutCallBack).show();
        }
    }


    /**
     * 删除一条评论
     *
     * @param position 删除评论所在索引
     */
    public void deleteSubComment(final int position) {
        // Only the sub-comment id is sent, so the parent row at index 0 has no id to delete
        // through this path.
        if (comments.size() > position) {
            final FilmCommentVo filmCommentVo = comments.get(position);
            FilmRemoveSubCommentRequest filmRemoveSubCommentRequest = new FilmRemoveSubCommentRequest();
            // The index is captured when the request is sent and is used again on success to
            // remove the row.
            filmRemoveSubCommentRequest.subCommentId = filmCommentVo.getSubCommentId();
            commentService.removeSubComment(requestTag, filmRemoveSubCommentRequest, new MtopResultListener() {
                @Override
                public void onPreExecute() {
                    if (FilmCommentViewModel.this.activity != null) {
                        DialogManager.getInstance().showLoading(FilmCommentViewModel.this.activity, context.getResources().getString(R.string.delete_comment), false);
                    }
                }

                @Override
                public void onSuccess(Object result) {
                    handleSuccess((BaseMo) result);
                }

                @Override
                public void hitCache(boolean hasData, Object result) {
                    handleCache(hasData, (BaseMo) result);
                }

                public void handleCache(boolean hasData, BaseMo baseMo) {
                    DialogManager.getInstance().dismissLoading();
                }

                public void handleSuccess(BaseMo baseMo) {
                    // Removing from the observable list updates the adapter without a reload, and
                    // the page counter is left unchanged.
                    comments.remove(position);
                    if (FilmCommentViewModel.this.activity != null) {
                        AppUtils.getInstance().showToast(FilmCommentViewModel.this.activity, FilmCommentViewModel.this.activity.getString(R.string.delete_comment_success));
                    }
                    DialogManager.getInstance().dismissLoading();
                }

                @Override
                public void onFail(int requestType, int errorCode, String bizMessage) {
                    // Failure always shows the generic message and logs the server text; it does
                    // not re-add or change the list.
                    AppUtils.getInstance().showToast(FilmCommentViewModel.this.activity, FilmCommentViewModel.this.activity.getString(R.string.delete_comment_fail));
                    Logger.error(TAG, "removeSubComment-->onFail:bizMessage=" + bizMessage);
                    DialogManager.getInstance().dismissLoading();

                }
            });
        }
    }

    /**
     * 打开film详情
     */
    public void openFilm() {
        // Opens the film detail screen for the film of the comment being viewed; it reads
        // filmComment directly, with no null check.
        ObjectFactory.newFilmDetailNavigator().params(FilmSelectIntent.of().setFilmId(filmComment.getFilmId())).start(activity);
    }

    @Override
    public void clickBack() {
        if (this.activity != null) {
            // Returns the comment as the result, carrying any like change made on this screen back
            // to the caller.
            this.activity.setResult(Activity.RESULT_OK, CommentRouter.getInstance().withFilmComment(filmComment).buildIntent());
            this.activity.finish();
        }
    }

    /**
     * Null guard because callbacks can fire before a list view is bound.
     */
    private void stopLoadMore() {
        if (commentListView != null) {
            commentListView.stopLoadMore();
        }
    }

    private void setPullLoadEnabled(boolean enabled) {
        if (commentListView != null) {
            commentListView.setPullLoadEnable(enabled);
        }
    }

    @Override
    public void destroy() {
        super.destroy();
        // Cancels every pending comment request registered under this object's hashCode, so later
        // callbacks do not update a destroyed screen.
        commentService.cancel(hashCode());
    }
}
