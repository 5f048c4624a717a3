/*
 * Calls the film detail presenter makes on its screen. It sets and shows the film, loads and lists
 * comments with a total count, toggles the buy, comment and want-to-see controls, shows tips,
 * dialogs and loading, and opens comment editing, replies or other pages. getActivityName is the
 * only call the presenter uses to read from the screen.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.os.Bundle;
import com.quanonix.ticket.app.presenter.vModel.FilmCommentVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;
import java.util.List;

/**
 * The film detail screen.
 */
public interface AFilmDetailVInterface {
    void showRemindTipsDialog();
    void showCommentList();
    void showNoCommentListData();
    void showBuyTicketBtn();
    void skipToEditComment(FilmCommentVo myComment, FilmSimpleVo film);
    void showError(Throwable error, boolean pullToRefresh);
    void pageSkip(Bundle params);
    void setFilmDetailData(FilmSimpleVo film);
    void showLoadingDialog(String message);
    String getActivityName();
    void showCommentBtn(boolean isShow);
    void skipToFilmCommentReply(FilmCommentVo filmCommentVo);
    void showFilmDetail();
    void showCommentTipsDialog();
    /**
     * totalComments is passed separately from the list, so it can be larger than the comments
     * given.
     */
    void setCommentListData(List<FilmCommentVo> comments, int totalComments);
    void cancelLoadingDialog();
    void initView(FilmSimpleVo film);
    void showTips(String tips);
    void showNoFilmDetailData();
    void showLoadingCommentList();
    void showWantToSee();
    void showContent();
    void loadData(boolean pullToRefresh);
    void setData(Object data);
    void showLoading(boolean pullToRefresh);
}
