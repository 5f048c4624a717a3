/*
 * Declares the callbacks that drive the film list tab, which has a hot and a coming tab. Each tab
 * has list, gallery and nine-grid views, switched by separate calls. Film data arrives as a
 * FilmListVo per tab, and banners as a list. Errors carry a Throwable with a refresh flag, and
 * navigation goes through a Bundle or an article id.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;
import android.os.Bundle;
import com.quanonix.ticket.app.presenter.vModel.AdVo;
import com.quanonix.ticket.app.presenter.vModel.FilmListVo;
import java.util.List;

/**
 * The film list tab.
 */
public interface FFilmListVInterface {
    Activity getActivity();

    void showRemindTipsDialog();
    void switchToHotFilm();
    /**
     * Hot and coming films arrive through separate setters that take the same FilmListVo type.
     */
    void setCommingFilmData(FilmListVo mData);
    void refreshView();
    void showHotFilmNineRG();
    void switchToListMode();
    void showBannerList();
    /**
     * The empty state takes the same Throwable and refresh flag as showError.
     */
    void showNoFilmData(Throwable e, boolean needRefresh);
    void showTips(String msg);
    void showNoFilmGalleryData();
    void setBannerListData(List<AdVo> adVoList);
    void showNoBannerData();
    void showCommingFilmList();
    void showCommingFilmNineRG();
    void switchToCommingFilm();
    void cancelLoadingDialog();
    void showError(Throwable e, boolean needRefresh);
    void showNoFilmNineRGData();
    void setHotFilmData(FilmListVo mData);
    void switchToSecondShowMode();
    /**
     * The total count is read from a whole FilmListVo rather than passed as a number.
     */
    void refreshFilmTotalNum(FilmListVo mData);
    void showHotFilmGallery();
    void initView();
    void showLoadingDialog(String message);
    void showCommingFilmGallery();
    void initListener();
    void showHotFilmList();
    void showContent();
    void loadData(boolean isPullUpRefresh);
    void setData(Object mData);
    void showLoading(boolean isShow);
    void goToArticleDetailView(String articleId);
    void pageSkip(Bundle bundle);
}
