/*
 * Shows a paged list of comments for one film and lets the user write or edit their own comment,
 * like a comment, and open a reply screen. onCreate reads the film and the user's existing comment
 * from the launching intent, wires listeners and requests page 1. Each cache or network response
 * appends its comments to filmCommentVoList and then creates or refreshes the adapter. Load-more
 * increments page, and a failed request rolls it back. Results from the write and reply screens
 * reset paging to 1 and reload, and onDestroy cancels every request tagged with this activity's
 * hashCode().
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ObservableArrayList;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.prisaro.movie.shawshank.time.ServerTime;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketActivity;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.intent.FilmCommentIntent;
import com.quanonix.ticket.app.presenter.intent.FilmCommentIntentBuilder;
import com.quanonix.ticket.app.presenter.intent.FilmCommentParams;
import com.quanonix.ticket.app.presenter.intent.result.CommentResult;
import com.quanonix.ticket.app.presenter.intent.result.CommentRouter;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentListVo;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.adapter.CommentListAdapter;
import com.quanonix.ticket.app.ui.listener.ICommentClickLikeCallBack;
import com.quanonix.ticket.app.ui.widget.CommentListView;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.FilmCommentListMo;
import com.quanonix.ticket.biz.request.FilmClickLikeRequest;
import com.quanonix.ticket.biz.requestMo.CommentListRequestMo;
import com.quanonix.ticket.biz.service.CommentService;
import com.quanonix.ticket.biz.api.FilmCommentRemote;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LoginResultListener;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.binding.ActivityCommentListBinding;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.List;

public class FilmCommentListActivity extends TicketActivity<ActivityCommentListBinding> implements AdapterView.OnItemClickListener,
        ICommentClickLikeCallBack, CommentListView.CommentListViewListener {
    /**
     * onActivityResult matches this code when the write-comment screen returns, and then reloads
     * the list from page 1.
     */
    private static final int REQUEST_CODE_COMMENT = 2;
    private FilmSimpleVo filmSimpleVo;
    private CommentService commentService;
    private CommentListAdapter commentListAdapter;
    /**
     * Holds every page loaded so far and stays null until the first non-empty page arrives.
     * showError checks whether it is empty to decide if the error panel may replace the list.
     */
    private List<FilmCommentVo> filmCommentVoList;

    /**
     * One-based page number. onLoadMore raises it before each request, onFail lowers it again
     * while it is above 1, and refresh resets it to 1.
     */
    private int page = 1;
    /**
     * One day in milliseconds: 24 * 3600 * 1000 = 86,400,000. This fits in an int before it is
     * widened to long.
     */
    long oneday = 24 * 3600 * 1000;
    /**
     * The user's own earlier comment from the intent. When it is null, gotoComment skips the age
     * check and opens a blank editor.
     */
    FilmCommentVo myComment;
    @BindView(R.id.ifr_error_img)
    ImageView ifrErrorImg;
    @BindView(R.id.ifr_error_message)
    TextView ifrErrorMessage;
    @BindView(R.id.ifr_refresh_bt)
    Button ifrRefreshBt;
    @BindView(R.id.ifr_refresh_layout)
    LinearLayout ifrRefreshLayout;
    private String errorMsg;
    private LoginResultListener listener;
    /**
     * Kept so onActivityResult can update the like state of the comment whose reply screen just
     * returned.
     */
    private FilmCommentVo clickCommentVo;
    private static final int REQUEST_CODE_GO_COMMENT_DETAIL = 3001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_comment_list);
        super.onCreate(savedInstanceState);
        // Fills the four @BindView fields and hooks the refresh click. showError and
        // setCommnetListData dereference these fields, so binding must happen before any load.
        ButterKnife.bind(this);
        FilmCommentParams f=FilmCommentIntentBuilder.paramsFromIntent(getIntent());
        // Looks up the comment service by interface and remote class name. All list and like
        // requests go through this instance.
        commentService = (CommentService) ShawshankServiceManager.getSafeShawshankService(CommentService.class.getName(), FilmCommentRemote.class.getName());
        filmSimpleVo = f.film;
        myComment =f.comment;
        binding.setWriteCommentListener(onClickWriteCommentBtn);
        // Order matters here. listener must exist before the write button can pass it to
        // refreshSession. initViewData sets errorMsg before loadFilmCommentList may need it for
        // the error panel.
        initListener();
        initViewData();
        loadFilmCommentList();
    }

    private View.OnClickListener onClickWriteCommentBtn = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // A logged-in user goes straight to gotoComment. Otherwise a session refresh starts,
            // and the listener's onLoginSuccess continues to gotoComment.
            if (isLogin()) {
                gotoComment();
            } else {
                LoginManager.getInstance().refreshSession(true, listener);
            }
        }
    };


    /**
     * If the skin changes before any data has loaded, the adapter is created here with a possibly
     * null list. Later pages then go through refreshAdapter instead of creating a second adapter.
     */
    @Override
    public void reBindSkin() {
        super.reBindSkin();
        if (commentListAdapter == null) {
            commentListAdapter = new CommentListAdapter(this, filmCommentVoList, skin);
            binding.commentListView.setAdapter(commentListAdapter);
        }
    }

    /**
     * Clears the accumulated comments and restarts at page 1, so the reloaded first page is not
     * appended after stale entries.
     */
    @OnClick(R.id.ifr_refresh_bt)
    public void onClickRefreshBtn() {
        if (filmCommentVoList != null) {
            filmCommentVoList.clear();
        }
        page = 1;
        loadFilmCommentList();
    }

    private void initListener() {
        listener = new LoginResultListener() {
            @Override
            public void onLoginSuccess() {
                // Login can finish after the user has left this screen, so navigation is skipped
                // once the activity is finishing.
                if (!isFinishing()) {
                    gotoComment();
                }
            }

            @Override
            public void onLoginFail() {
            }

            @Override
            public void onLoginCancel() {

            }
        };
    }


    private void initViewData() {
        if (!AppUtils.getInstance().isEmpty(filmSimpleVo)) {
            binding.setTitle(filmSimpleVo.getFilmName());
        }
        // The write button text is replaced only for purchased films. Otherwise the label from the
        // layout stays.
        if (filmSimpleVo != null && filmSimpleVo.isPurchased()) {
            binding.setWriteCommentText(getString(R.string.write_comment));
        }
        // This one message is shown for every error, empty and missing-film state.
        errorMsg = getResources().getString(R.string.no_found_comment_list);

        binding.commentListView.setPullLoadEnable(true);
        binding.commentListView.setFastScrollEnabled(true);
        binding.commentListView.parentScrollView = binding.scrollView;
        binding.commentListView.setCommentListViewListener(this);
        binding.commentListView.setOnItemClickListener(this);
    }

    private void loadFilmCommentList() {
        // Without a film or film id no request is sent, and the error panel appears instead.
        if (AppUtils.getInstance().isEmpty(filmSimpleVo) || AppUtils.getInstance().isEmpty(filmSimpleVo.getFilmId())) {
            showError(new Exception(errorMsg), false);
            return;
        }
        CommentListRequestMo commentListRequestMo = new CommentListRequestMo(filmSimpleVo.getFilmId(), page);
        // hashCode() tags the request so onDestroy can cancel it with the same tag.
        commentService.getFilmComments(hashCode(), commentListRequestMo, new MtopResultListener() {
            @Override
            public void hitCache(boolean hitCache, Object data) {
                handleCache(hitCache, (FilmCommentListMo) data);
            }

            @Override
            public void onPreExecute() {
                // The loading dialog is not cancelable. Each callback path below dismisses it.
                DialogManager.getInstance().showLoading(FilmCommentListActivity.this,
                        getResources().getString(R.string.loading_comment_list), false);
            }

            @Override
            public void onSuccess(Object data) {
                handleSuccess((FilmCommentListMo) data);
            }

            @Override
            public void onFail(int code, int errorCode, String message) {
                // Rolls back the increment made by onLoadMore, so the next load-more asks for the
                // same page again. Page 1 never drops below 1.
                if (page > 1) page--;
                DialogManager.getInstance().dismissLoading();
                onStopLoad();
                if (!AppUtils.getInstance().isEmpty(message)) {
                    AppUtils.getInstance().showToast(FilmCommentListActivity.this, message);
                }
                // The error panel only appears when nothing has been loaded yet. With earlier
                // pages on screen, the user sees just the toast.
                showError(new Exception(errorMsg), false);
            }

            // A cache hit renders the cached page like a network result. A miss shows the error
            // panel, but only when the list is still empty. Both paths stop the load-more spinner
            // and dismiss the loading dialog.
            public void handleCache(boolean hitCache, FilmCommentListMo result) {
                onStopLoad();
                if (hitCache) {
                    FilmCommentListVo filmCommentListVo = new FilmCommentListVo(result);
                    setCommnetListData(filmCommentListVo);
                } else {
                    showError(new Exception(errorMsg), false);
                }
                DialogManager.getInstance().dismissLoading();
            }

            public void handleSuccess(FilmCommentListMo result) {
                onStopLoad();
                FilmCommentListVo filmCommentListVo = new FilmCommentListVo(result);
                setCommnetListData(filmCommentListVo);
                DialogManager.getInstance().dismissLoading();
            }

        });
    }

    @Override
    public void clickLike(FilmCommentVo commentVo) {
        FilmClickLikeRequest filmClickLikeRequest = new FilmClickLikeRequest();
        // Sub-comments are liked by their sub-comment id, top-level comments by their comment id.
        // The default listener ignores the response, so the UI is not updated here.
        if (commentVo.isSubComment()) {
            filmClickLikeRequest.targetId = commentVo.getSubCommentId();
        } else {
            filmClickLikeRequest.targetId = commentVo.getCommentId();
        }
        filmClickLikeRequest.targetType = "FILM_COMMENT";
        commentService.clickLikeFilmComment(hashCode(), filmClickLikeRequest, new DefaultMtopResultListener<>());
    }

    private void onStopLoad() {
        binding.commentListView.stopLoadMore();
    }

    @Override
    public void onLoadMore() {
        page++;
        loadFilmCommentList();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions at or beyond the number of loaded comments are ignored.
        if (filmCommentVoList != null && filmCommentVoList.size() > position) {
            shipToFilmCommentReply(filmCommentVoList.get(position));
        }
    }


    private void setPullEnable(boolean enable) {
        binding.commentListView.setPullLoadEnable(enable);
    }

    private void setCommnetListData(FilmCommentListVo filmCommentListVo) {
        // A null or empty page hides the whole list and shows the no-comments panel with its
        // refresh button hidden. This happens even when earlier pages are already shown.
        if (AppUtils.getInstance().isEmpty(filmCommentListVo) || AppUtils.getInstance().isEmpty(filmCommentListVo.getFilmCommentVos())) {
            showNoCommentList(new Exception(errorMsg), false);
            return;
        }

        if (filmCommentVoList == null) {
            filmCommentVoList = new ObservableArrayList<FilmCommentVo>();
        }
        // Pages accumulate. Callers that reload from page 1 must clear or replace the list first.
        filmCommentVoList.addAll(filmCommentListVo.getFilmCommentVos());
        if (commentListAdapter == null) {
            commentListAdapter = new CommentListAdapter(this, filmCommentVoList, skin);
            binding.commentListView.setAdapter(commentListAdapter);
        } else {
            commentListAdapter.refreshAdapter(filmCommentVoList);
            commentListAdapter.notifyDataSetChanged();
        }
        // Example: if totalCount is 45 and pages of 15 arrive, the list holds 30 after two pages
        // (30 < 45, so pull stays on). After three pages it holds 45 (45 >= 45, so pull is turned
        // off).
        if (filmCommentVoList.size() >= filmCommentListVo.getTotalCount()) {
            setPullEnable(false);
        } else {
            setPullEnable(true);
        }
        binding.commentListView.setVisibility(View.VISIBLE);
        ifrRefreshLayout.setVisibility(View.GONE);
    }

    public void showError(Throwable e, boolean state) {
        if (AppUtils.getInstance().isEmpty(filmCommentVoList)) {
            binding.commentListView.setVisibility(View.GONE);
            ifrRefreshLayout.setVisibility(View.VISIBLE);
            // The string concatenation turns a null message into the text "null" instead of
            // throwing.
            ifrErrorMessage.setText("" + e.getMessage());
            ifrRefreshBt.setVisibility(View.VISIBLE);
        }
    }

    public void showNoCommentList(Throwable e, boolean state) {
        binding.commentListView.setVisibility(View.GONE);
        ifrRefreshLayout.setVisibility(View.VISIBLE);
        ifrErrorMessage.setText("" + e.getMessage());
        // The state flag decides whether the refresh button appears. Every call in this class
        // passes false.
        if (state) {
            ifrRefreshBt.setVisibility(View.VISIBLE);
        } else {
            ifrRefreshBt.setVisibility(View.GONE);
        }
    }

    private boolean isLogin() {
        return LoginManager.getInstance().getCurrentAccount() != null;
    }

    private void gotoComment() {
        // an existing comment older than one day (server time) can no longer be edited
        if (myComment != null) {
            // The server's current time is the local clock plus ServerTime's offset. Example: a
            // comment created 30 hours ago gives 108,000,000 ms, which exceeds 86,400,000, so the
            // dialog is shown and no navigation happens.
            long time = System.currentTimeMillis() + ServerTime.getTimeDiff() - DateUtil.parseTime(myComment.getCreateTime());
            if (time > oneday) {
                DialogManager.getInstance().showMessageDialog(this, TicketApplication.getStr(R.string.comment_too_long_ago), TicketApplication.getStr(R.string.i_know), null, null).show();
                return;
            }
        }
        // myComment is null for a new comment. The editor's result comes back under
        // REQUEST_CODE_COMMENT.
        ObjectFactory.newFilmCommentNavigator().params(FilmCommentIntent.create().setFilmCommentVo(myComment).setFilm(filmSimpleVo)).startForResult(this, REQUEST_CODE_COMMENT);
    }



    public void shipToFilmCommentReply(FilmCommentVo filmCommentVo) {
        clickCommentVo = filmCommentVo;
        ObjectFactory.newFilmCommentReplyNavigator().params(FilmCommentIntent.create().setFilmCommentVo(clickCommentVo)).startForResult(this, REQUEST_CODE_GO_COMMENT_DETAIL);
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        DialogManager.getInstance().dismissLoading();
        // Cancels the requests tagged with this activity's hashCode(), so their callbacks do not
        // reach a destroyed activity.
        commentService.cancel(hashCode());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (REQUEST_CODE_COMMENT == requestCode && Activity.RESULT_OK == resultCode) {
            if (filmCommentVoList != null) {
                // The list is replaced only if one already exists. The reload then starts at page
                // 1 on an empty list instead of appending to the old one.
                filmCommentVoList = new ObservableArrayList<FilmCommentVo>();
            }
            page = 1;
            loadFilmCommentList();
        } else if (REQUEST_CODE_GO_COMMENT_DETAIL == requestCode && Activity.RESULT_OK == resultCode) {

            CommentResult r = CommentRouter.fromIntent(data);
           // When the reply screen reports a like, the local comment is marked liked and its count
           // updated. The list is then cleared and reloaded from page 1.
           if (clickCommentVo != null && r.comment != null && r.comment.getLikeStatus()) {
                clickCommentVo.setLikeStatus(1);
                clickCommentVo.setLikeCount();
               onClickRefreshBtn();//reload
           }
        }
    }

}
