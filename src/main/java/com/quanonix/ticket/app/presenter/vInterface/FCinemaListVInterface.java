/*
 * Declares the callbacks that drive the cinema list tab. Banners and cinemas arrive as lists, and
 * filter options as one list per filter kind. Errors pass a Throwable with a flag saying whether
 * to show them. Navigation goes through a Bundle or an article id.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.os.Bundle;
import com.quanonix.ticket.app.presenter.vModel.AdVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaFilterItemVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import java.util.List;

/**
 * The cinema list tab.
 */
public interface FCinemaListVInterface {
    void cancelLoadingDialog();
    void setBannerListData(List<AdVo> adVoList);
    void setCinemaData(List<CinemaVo> cinemaVoList);
    void setCinemaVoList(List<CinemaVo> cinemaVoList);
    /**
     * District and hall type options each carry a name and a match count.
     */
    void setScreenData(List<CinemaFilterItemVo> districtList, List<CinemaFilterItemVo> hallTypeList);
    void showError(Throwable e, boolean isShowError);
    void showLoadingDialog(String tips);
    void showNoBannerData();
    void showTips(String tips);
    /**
     * The empty state takes the same error and flag as showError, so one failure can end in either
     * view.
     */
    void showNoCinemaListData(Throwable e, boolean isShowError);
    void pageSkip(Bundle bundle);
    void showCinemaList();
    void showBannerList();
    void initListener();
    void initView();
    String getFragmentName();
    void loadData(boolean pullToRefresh);
    void setData(Object data);
    void showLoading(boolean pullToRefresh);
    void showContent();
    void goToArticleDetailView(String articleId);
}
