/*
 * Calls the presenter makes on the screen that lists cinemas showing one film. initShowDateHSV
 * fills the date strip from date strings and selectShowDateHSVItem picks one by index.
 * setCinemaData supplies the cinemas. Other calls switch between dates, cinemas, content, loading
 * and error, and show tips or loading dialogs. getActivity is the only call that returns a value.
 */
package com.quanonix.ticket.app.presenter.vInterface;

import android.app.Activity;
import android.os.Bundle;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import java.util.List;

/**
 * The screen listing the cinemas that show a film on a date.
 */
public interface ACinemaShowListByFilmIdVInterface {
    void initShowDateHSV(List<String> list);
    void showNoCinemaListData(Throwable e, boolean flag);
    void pageSkip(Bundle bundle);
    void selectShowDateHSVItem(int index);
    void showLoadingDialog(String msg);
    void showDateList();
    void showCinemaList();
    void setCinemaData(List<CinemaVo> list);
    void isLogin(boolean bool);
    void cancelLoadingDialog();
    void initView();
    void showError(Throwable e, boolean flag);
    Activity getActivity();
    void showTips(String msg);
    void initListener();
    void showContent();
    void loadData(boolean showLoadingDialog);
    void setData(Object obj);
    void showLoading(boolean showMask);
}
