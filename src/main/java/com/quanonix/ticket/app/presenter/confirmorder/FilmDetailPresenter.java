/*
 * Drives the film detail screen. initData takes a film from saved state or intent extras, sets up
 * the film and comment services, then calls loadFilmDetail, whose listener passes cached or fresh
 * results to bindFilmDetail to fill the view. The film, myComment and commentList fields are
 * shared state: bindFilmDetail fills them, and the share, reply, write-comment and gallery
 * handlers read them. A like is sent through sendLikeRequest either at once or, after the remind
 * dialog and a login result, using the stored targetFilmId. Every request is tagged with this
 * presenter's hashCode so detachView can cancel it.
 */
package com.quanonix.ticket.app.presenter.confirmorder;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.SparseArray;

import com.prisaro.movie.shawshank.service.ShawshankServiceManager;
import com.prisaro.movie.shawshank.time.ServerTime;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.PushAlarmHelper;
import com.quanonix.ticket.app.presenter.impl.BaseFilmDetailPresenter;
import com.quanonix.ticket.app.presenter.intent.FilmSelectIntent;
import com.quanonix.ticket.app.presenter.intent.FilmCommentIntentBuilder;
import com.quanonix.ticket.app.presenter.vInterface.AFilmDetailVInterface;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import com.quanonix.ticket.app.ui.listener.IRequestCallBack;
import com.quanonix.ticket.app.ui.widget.dialog.DialogManager;
import com.quanonix.ticket.biz.model.BaseMo;
import com.quanonix.ticket.biz.model.FilmSimpleMo;
import com.quanonix.ticket.biz.request.FilmClickLikeRequest;
import com.quanonix.ticket.biz.requestMo.FilmDetailRequest;
import com.quanonix.ticket.biz.service.CommentService;
import com.quanonix.ticket.biz.service.FilmService;
import com.quanonix.ticket.biz.api.FilmCommentRemote;
import com.quanonix.ticket.biz.api.FilmRemote;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.listener.LoginResultListener;
import com.quanonix.ticket.common.shawshank.DefaultMtopResultListener;
import com.quanonix.ticket.common.shawshank.MtopResultListener;
import com.quanonix.ticket.common.account.AccountIdCache;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.factory.ObjectFactory;

import java.util.ArrayList;
import java.util.List;

public class FilmDetailPresenter extends BaseFilmDetailPresenter {
    /**
     * Replaced in initData and then updated in place by bindFilmDetail, so every handler reads the
     * latest merged detail through this one object.
     */
    public FilmSimpleVo film;
    /**
     * Set only when the remind dialog is shown instead of liking; onLoginResult reads it later to
     * send the deferred like.
     */
    private String targetFilmId;
    /**
     * Holds the user's own comment first, when there is one, followed by the film's comments;
     * replyToComment indexes into it in that order.
     */
    private List<FilmCommentVo> commentList;

    private String cinemaLinkId;
    private String noFilmText;
    private String loadingText;

    /**
     * Supplied by the caller and looked up by integer key to fill the "skipClassName" and
     * "skipSource" entries of navigation bundles.
     */
    private SparseArray<Class<?>> skipClasses;

    private FilmService filmService;
    private CommentService likeService;
    /**
     * Taken from the film on each bind; reused by shareFilm and by gotoWriteComment's age check.
     */
    private FilmCommentVo myComment;
    private LoginResultListener loginListener;
    long commentExpireMillis = 86400000L; // 一天
    /**
     * 标记请求是否完成
     */
    private boolean requestFinished;

    public FilmDetailPresenter() {
        commentList = new ArrayList<>();
        requestFinished = false;
    }

    @Override public void initPresenter(AFilmDetailVInterface view, Intent intent,
        Bundle instantState, SparseArray<Class<?>> skipClasses) {
        super.initPresenter(view, intent, instantState, skipClasses);
    }

    @Override protected void initData(Intent intent, Bundle instantState,
        SparseArray<Class<?>> skipClasses) {
        Bundle extras;
        // Saved instance state wins over the launching intent, so the film stored by saveState is
        // restored after recreation.
        if (null != instantState) {
            extras = instantState;
        } else {
            extras = intent.getExtras();
        }

        if (null != extras) {
            film = (FilmSimpleVo) extras.getSerializable("film");
            // When only a film id was passed, a stub film carrying just that id is built. If there
            // are no extras at all, film stays null and loadFilmDetail shows the not-found error.
            if (film == null) {
                film = new FilmSimpleVo();
                String filmId = extras.getString("filmId");
                film.setFilmId(filmId);
            }
        }

        this.skipClasses = skipClasses;

        // Both services are resolved by interface and remote class name; their cancel calls in
        // detachView depend on these fields.
        this.filmService = ShawshankServiceManager.getSafeShawshankService(FilmService.class.getName(), FilmRemote.class.getName());
        likeService = ShawshankServiceManager.getSafeShawshankService(
            CommentService.class.getName(), FilmCommentRemote.class.getName());

        noFilmText = TicketBaseApplication.getInstance().getResources().getString(R.string.no_found_film_detail);
        loadingText = TicketBaseApplication.getInstance().getResources().getString(R.string.loading_film_detail);

        // The view is first drawn from the stub or restored film, before any network data arrives.
        if (isViewAttached()) {
            getView().initView(film);
        }

        // With no cached cinema, cinemaLinkId stays null and the request is sent without it.
        if (null != AppCache.getCinemaVo()) {
            cinemaLinkId = AppCache.getCinemaVo().cinemaLinkId();
        }
        // The login listener must exist before loadFilmDetail or any write-comment click can lead
        // to refreshSession.
        initLoginListener();
        loadFilmDetail();
    }

    @Override public void loadFilmDetail() {
        // An empty film or film id ends the load here with the not-found error and sends no
        // request.
        if (AppUtils.getInstance().isEmpty(film) || AppUtils.getInstance().isEmpty(film.getFilmId())) {
            getView().showError(new Exception(noFilmText), false);
            return;
        }

        // The request also carries whether a session token is present, so the server can include
        // data tied to the user.
        FilmDetailRequest request = new FilmDetailRequest(film.getFilmId(), cinemaLinkId, LoginManager.getInstance().hasSessionToken());
        requestFinished = false;
        // Tagging with hashCode lets detachView cancel exactly the requests this presenter issued.
        filmService.getFilmDetail(hashCode(), request, new MtopResultListener() {
            @Override public void onSuccess(Object result) {
                handleResult((FilmSimpleMo) result);
            }
            // A cache lookup binds data only on a hit, but it still marks the request finished.
            @Override public void hitCache(boolean isHit, Object result) {
                handleCachedResult(isHit, (FilmSimpleMo) result);
            }

            @Override public void onFail(int actionType, int errorCode, String errorMsg) {
                if (isViewAttached()) {
                    getView().cancelLoadingDialog();
                    // Action type 3 shows the invalid-login tip only; any other failure shows the
                    // server message, when present, and then the not-found error page.
                    if (actionType == 3) {
                        getView().showTips(TicketApplication.getStr(R.string.invalid_login));
                    } else {
                        if (!AppUtils.getInstance().isEmpty(errorMsg)) {
                            getView().showTips(errorMsg);
                        }
                        getView().showError(new Exception(noFilmText), false);
                    }
                }
                requestFinished = true;
            }

            @Override public void onPreExecute() {
                if (isViewAttached()) {
                    // 请求未在延时内完成时才显示加载框
                    new Handler().postDelayed(new Runnable() {
                        @Override public void run() {
                            // For example, a response 800 ms after onPreExecute sets
                            // requestFinished before the 1300 ms delay ends, so no loading dialog
                            // appears; a response after 2 s lets the dialog show until
                            // handleResult cancels it.
                            if (!requestFinished && null != getView()) {
                                getView().showLoadingDialog(loadingText);
                            }
                        }
                    }, 1300L);
                }
            }

            public void handleCachedResult(boolean isCache, FilmSimpleMo result) {
                if (isViewAttached() && isCache) {
                    bindFilmDetail(result);
                    getView().cancelLoadingDialog();
                }
                requestFinished = true;
            }

            public void handleResult(FilmSimpleMo result) {
                if (isViewAttached()) {
                    getView().cancelLoadingDialog();
                    bindFilmDetail(result);
                }
                requestFinished = true;
            }

        });
    }

    @Override public void likeFilm(final String targetId, final String targetType,
        final IRequestCallBack callBack) {
        // When no reminder prompt is due, the like is sent at once; otherwise the target is kept
        // and the remind dialog is shown first.
        if (PushAlarmHelper.shouldShowWantToRemind()) {
            if (AppUtils.getInstance().isEmpty(targetId) || null == callBack) {
                getView().showError(new Exception(noFilmText), false);
            } else {
                sendLikeRequest(targetId, targetType, callBack);
            }
        } else {
            this.targetFilmId = targetId;
            getView().showRemindTipsDialog();
        }
    }

    private void sendLikeRequest(String targetId, String targetType,
        final IRequestCallBack callBack) {
        FilmClickLikeRequest request = new FilmClickLikeRequest();
        // A like value of 1 marks the request as a like.
        request.like = 1;
        request.targetType = targetType;
        request.targetId = targetId;

        // Records the tap under the current activity's name before the request goes out.
        AccountIdCache.getInstance().record(getView().getActivityName(), TicketApplication
            .getStr(R.string.want_see));

        likeService.clickLikeFilmComment(hashCode(), request, new DefaultMtopResultListener() {
            @Override public void onSuccess(Object result) {
                handleLikeSuccess((BaseMo) result);
            }

            public void handleLikeSuccess(BaseMo result) {
                callBack.onRequestSuccess();
            }

            @Override public void onFail(int actionType, int errorCode, String errorMsg) {
                if (isViewAttached()) {
                    if (actionType == 3) {
                        getView().showTips(TicketApplication.getStr(R.string.invalid_login));
                    } else {
                        if (!AppUtils.getInstance().isEmpty(errorMsg)) {
                            getView().showTips(errorMsg);
                        }
                    }
                }
            }
        });
    }

    @Override public void onLoginResult(boolean success, boolean isReceiverShowing,
        IRequestCallBack callBack) {
        // The reminder state is updated whether or not login succeeded; the deferred like is sent
        // only on success and only if likeFilm stored a target.
        PushAlarmHelper.updateRemindState(success, isReceiverShowing);
        if (success && this.targetFilmId != null) {
            sendLikeRequest(this.targetFilmId, "FILM", callBack);
        }
    }

    @Override public void shareFilm() {
        if (!isViewAttached() || AppUtils.getInstance().isEmpty(film)) {
            return;
        }

        // Opens the comment list with the current film and the user's own comment, which is null
        // until bindFilmDetail has run.
        ObjectFactory.newFilmCommentListNavigator().params(
            FilmCommentIntentBuilder.create().setFilm(film).setComment(myComment))
            .start(activity);
    }

    private void bindFilmDetail(FilmSimpleMo result) {
        if (isViewAttached() && null != result) {
            // Merges the server result into the existing film object, so fields already shown from
            // the stub are kept or overwritten in place.
            film.updateFilmDetail(result);

            //update header commentVo list
            myComment = film.getMyComment();
            // Cleared on every bind, so a cached hit followed by a fresh result does not duplicate
            // comments.
            commentList.clear();//clear comment vo in list
            if (null != myComment) commentList.add(myComment);

            // The result is checked for emptiness after the merge; an empty result switches the
            // screen to the not-found error.
            if (AppUtils.getInstance().isEmpty(result)) {
                getView().showError(new Exception(noFilmText), false);
            } else {
                getView().setFilmDetailData(film);
                getView().showFilmDetail();
                // 加载评论列表
                if (film.comments.size() > 0) {
                    // Appended after the user's own comment, which keeps it at index 0.
                    commentList.addAll(film.comments);
                }

                // The empty state appears only when there is neither an own comment nor any film
                // comment.
                if (AppUtils.getInstance().isEmpty(commentList)) {
                    getView().showNoCommentListData();
                } else {
                    getView().setCommentListData(commentList, film.getCommentTotalCount());
                    getView().showCommentList();
                }

                // The buy button is shown only for films that are hot or on pre-sale; it is never
                // hidden here.
                if (canBuyTicket()) {
                    getView().showBuyTicketBtn();
                }
                getView().showCommentBtn(film.isShowCommentBtn());
            }
        }
    }

    private boolean canBuyTicket() {
        return !AppUtils.getInstance().isEmpty(film) && (film.isHot() || film.isPreSell());
    }

    @Override public void replyToComment(int position) {
        // Positions past the end of commentList are ignored.
        if (null == commentList || commentList.size() <= position) return;

        getView().skipToFilmCommentReply(commentList.get(position));
    }

    @Override public void onWriteCommentClick() {
        // A logged-out user is sent to refreshSession, and loginListener then calls
        // gotoWriteComment directly once login succeeds.
        if (isLoggedIn()) {
            if (null != film && film.isPurchased()) {
                gotoWriteComment();
            } else {
                getView().showCommentTipsDialog();
            }
        } else {
            LoginManager.getInstance().refreshSession(true, loginListener);
        }
    }

    private void gotoWriteComment() {
        if (!isViewAttached()) return;
        // Server time is estimated as local time plus ServerTime's offset. For example, an own
        // comment created 25 hours ago gives 90,000,000 ms, which exceeds commentExpireMillis, so
        // the dialog shows and editing is refused.
        if (null != myComment && (System.currentTimeMillis() + ServerTime.getTimeDiff() - DateUtil
            .parseTime(myComment.getCreateTime())) > commentExpireMillis) {

            DialogManager.getInstance().showMessageDialog(activity,
                TicketApplication.getStr(R.string.comment_too_long_ago),
                TicketApplication.getStr(R.string.i_know), null, null).show();

            return;
        }
        getView().skipToEditComment(myComment, film);
        // Recorded only after the edit screen is opened, never on the expired path.
        AccountIdCache.getInstance().record(getView().getActivityName(),
            TicketApplication.getStr(R.string.write_comment));
    }

    private boolean isLoggedIn() {
        return LoginManager.getInstance().getCurrentAccount() != null;
    }

    private void initLoginListener() {
        loginListener = new LoginResultListener() {

            // Runs only while a view is attached, since gotoWriteComment needs the view and
            // activity.
            @Override public void onLoginSuccess() {
                if (isViewAttached()) {
                    gotoWriteComment();
                }
            }

            @Override public void onLoginFail() {
            }

            @Override public void onLoginCancel() {
            }
        };
    }

    @Override public void skipToStills() {
        // The gallery opens only when both the thumbnail and large still lists are non-empty.
        if (!isViewAttached()
            || AppUtils.getInstance().isEmpty(film)
            || AppUtils.getInstance().isEmpty(film.getAllStills())
            || AppUtils.getInstance().isEmpty(film.getLargeStills())) {
            return;
        }

        Bundle nextParam = new Bundle();
        // Keys 9 and 13 select the target and source classes from the caller's map, which must
        // contain both.
        nextParam.putString("skipClassName", skipClasses.get(9).getName());
        nextParam.putString("skipSource", skipClasses.get(13).getName());
        // The casts need getAllStills and getLargeStills to return ArrayList instances, since
        // putStringArrayList accepts only that type.
        nextParam.putStringArrayList("photoList", (ArrayList) film.getAllStills());
        nextParam.putStringArrayList("photoLargeList", (ArrayList) film.getLargeStills());

        getView().pageSkip(nextParam);
    }

    @Override public void skipToLargeStill(int index) {
        if (!isViewAttached() || AppUtils.getInstance().isEmpty(film) || AppUtils.getInstance().isEmpty(film.getLargeStills())) {
            return;
        }
        Bundle nextParam = new Bundle();
        nextParam.putString("skipClassName", skipClasses.get(10).getName());
        nextParam.putStringArrayList("photoLargeList", (ArrayList) film.getLargeStills());
        // The position tells the target page which large still to show first.
        nextParam.putInt("position", index);
        getView().pageSkip(nextParam);
    }

    @Override public void onBuyTicketClick() {
        if (isViewAttached()) {
            // Starting the navigator requires the attached view to be an Activity, because it is
            // cast directly.
            ObjectFactory.newShowListNavigator()
                .params(
                    FilmSelectIntent.of().setFilm(film).setFilmId(film.getFilmId()).setSelectCinema(AppCache.getCinemaVo()))
                .start((Activity) getView());

            AccountIdCache.getInstance().record(getView().getActivityName(),
                TicketApplication.getStr(R.string.buy_ticket));
        }
    }

    @Override public void skipToActorPoster(int position) {
        if (!isViewAttached() || AppUtils.getInstance().isEmpty(film)
            || AppUtils.getInstance().isEmpty(film.getAllActorPosters())) {
            return;
        }

        Bundle nextParam = new Bundle();
        // Reuses key 10, the same target as skipToLargeStill, but passes the actor poster list
        // with the tapped position.
        nextParam.putString("skipClassName", skipClasses.get(10).getName());
        nextParam.putStringArrayList("photoList", (ArrayList) film.getAllActorPosters());
        nextParam.putInt("position", position);

        getView().pageSkip(nextParam);
    }

    @Override public void skipToActorList() {
        if (!isViewAttached() || AppUtils.getInstance().isEmpty(film)
            || AppUtils.getInstance().isEmpty(film.getAllActorPosters())) {
            return;
        }

        Bundle nextParam = new Bundle();
        nextParam.putString("skipClassName", skipClasses.get(9).getName());
        nextParam.putString("skipSource", skipClasses.get(13).getName());
        nextParam.putStringArrayList("photoList", (ArrayList) film.getAllActorPosters());

        getView().pageSkip(nextParam);
    }

    @Override public void skipToTrailer() {
        // Navigation happens only when the film has a non-empty trailer source.
        if (!isViewAttached() || AppUtils.getInstance().isEmpty(film)
            || AppUtils.getInstance().isEmpty(film.getTrailer())) return;

        Bundle nextParam = new Bundle();
        nextParam.putString("skipClassName", skipClasses.get(15).getName());
        nextParam.putString("filmTrailerSource", film.getTrailer());

        getView().pageSkip(nextParam);
    }

    @Override public Bundle saveState(Bundle outState) {
        if (null != outState && null != film) {
            // Saved under the same "film" key that initData reads first, so recreation skips the
            // stub path.
            outState.putSerializable("film", film);
        }

        return outState;
    }

    @Override public void detachView(boolean isRetainInstance) {
        super.detachView(isRetainInstance);

        // The detail request is cancelled only when the instance is retained, while any like
        // request is cancelled whenever the like service exists.
        if (isRetainInstance) {
            filmService.cancel(hashCode());
        }

        if (null != likeService) {
            likeService.cancel(hashCode());
        }
    }
}
