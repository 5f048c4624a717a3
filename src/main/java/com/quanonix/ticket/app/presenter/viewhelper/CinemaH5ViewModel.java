/*
 * Drives a tab that shows a cinema-specific H5 page in a WebView and keeps that page in step with
 * the cinema and city held in AppCache. On resume, refreshCinemaState compares the cached cinema's
 * link id and city code with the values it last stored. It reloads the page when the cinema
 * changed, and sends the user to cinema selection when no cinema is cached or only the city
 * changed. Selection is started for a result, and onActivityResult records the new city before
 * refreshing again. buildUrl appends encoded data to the index url and also sets the observable
 * title.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.DataBaseVo;
import com.quanonix.ticket.app.ui.activity.NewSelectCinemaActivity;
import com.quanonix.ticket.app.ui.adapter2.H5UrlBuilder;
import com.quanonix.ticket.common.login.model.LoginMo;
import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.log.SimpleLog;

public class CinemaH5ViewModel extends BaseViewModel {

    public static final int REQUEST_SELECT_CINEMA = 1001;
    private static final String TAG = "o";
    private Context context;

    /**
     * 页面是否显示
     */
    private boolean resumed;

    /**
     * 标题
     */
    public ObservableField<String> cinemaName=new ObservableField<>();

    private CallBackFunction pendingCallback;


    /**
     * Link id of the cinema whose page was last loaded; it starts empty, so any cached cinema with
     * a non-empty link id counts as a change on the first refresh.
     */
    private String cinemaLinkId="";
    /**
     * 之前选择的城市ID
     */
    private String lastSelectedId="";

    public CinemaH5ViewModel( Activity activity) {
        super(activity);
        // Taken from the application instance rather than from the activity passed in.
        context=TicketApplication.getInstance().getBaseContext();
        resumed=false;
    }

    public ObservableBoolean showWebView=new ObservableBoolean(true);

    /**
     * H5页面地址
     */
    private String pageUrl="";

    private DataBaseVo<LoginMo> loginData=new DataBaseVo<>();
    /**
     * 加载初始页面
     */
    public void loadInitUrl(){
        // buildUrl(false) never opens cinema selection, so a missing data payload here does not
        // divert to the picker.
        pageUrl = this.buildUrl(false);
        SimpleLog.logWithDetail(TAG, "onInitUrl-->activityPageUrl=" + this.pageUrl);
        if(!StringUtil.isNullOrEmpty(pageUrl)){
            showWebView.set(true);
            loadUrl(pageUrl);
        }
    }


    public void resume() {
        this.resumed=true;
        // Refresh runs before the logout check, so a cinema change and a pending logout can each
        // trigger loadInitUrl in the same resume.
        this.refreshCinemaState();
        this.checkNeedSelectCinema();
    }

    /**
     * Loads the page into the tab's web view (fragment_activity's web_view, shown in the host
     * activity).
     */
    public void loadUrl(String url){
        // The web view is looked up in the host activity on every call; with no activity or no
        // view of that id, nothing is loaded.
        WebView webView = activity == null ? null : (WebView) activity.findViewById(R.id.web_view);
        if (webView != null) {
            webView.loadUrl(url);
        }
    }
    /**
     * 是否需要加载H5页面
     */
    public void checkNeedSelectCinema() {
        // The logout flag is cleared right after the reload, so one logout leads to one reload
        // through this path.
        if (AppCache.isUserLogour()) {
            this.loadInitUrl();
            AppCache.setUserLogour(false);
        }
    }

    /**
     * 打开影院选择页面
     */
    public void openCinemaSelect() {
        Intent intent = new Intent(activity,NewSelectCinemaActivity.class);
        // The result returns to onActivityResult under REQUEST_SELECT_CINEMA.
        activity.startActivityForResult(intent,REQUEST_SELECT_CINEMA);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The city is stored before refreshing, which makes the city-changed branch false. A fresh
        // selection therefore reloads only if the cinema changed, and does nothing otherwise,
        // instead of reopening the picker, unless no cinema is cached.
        if (requestCode == REQUEST_SELECT_CINEMA && resultCode == Activity.RESULT_OK) {
            lastSelectedId = AppCache.getSelectCityCode();
            refreshCinemaState();
        }
        // The pending callback gets the login data as JSON once and is then cleared, so a later
        // result with the same code does not call it again.
        if (pendingCallback != null && 2001 == requestCode) {
            pendingCallback.onCallBack(JsonUtil.toJson(loginData));
            pendingCallback = null;
        }
    }
    /**
     * 刷新影院状态
     */
    public void refreshCinemaState() {
        CinemaVo selectedCinema = AppCache.getCinemaVo(); // 获取影院
        String cityCode = AppCache.getSelectCityCode(); // 当前城市ID
        // Example: stored link id "" and city "X", cache holds cinema "C1" in city "X". The second
        // branch loads the page and stores "C1" and "X". If the cached city later becomes "Y" with
        // the same cinema, the third branch opens the picker.
        if (selectedCinema == null) { // 如果没有获取到影院，打开影院选择
            this.openCinemaSelect();
        } else if (!selectedCinema.getCinemaLinkId().equals(this.cinemaLinkId)) { // 影院有变化的话，直接加载url
            this.cinemaLinkId = selectedCinema.getCinemaLinkId();
            this.lastSelectedId = cityCode;
            this.loadInitUrl();
        } else if (!this.lastSelectedId.equals(cityCode)) { // 城市有变化的话，重新选择影院
            openCinemaSelect();
        }
    }

    /**
     * 构建H5页面URL
     *
     * @param openCinemaDialog ： 如果获取的H5数据为空时，是否打开影院选择
     * @return H5页面地址
     */
    public String buildUrl(boolean openCinemaDialog) {
        // pageUrl is cleared here; callers assign the returned url back to it.
        this.pageUrl = "";
        String url = H5UrlBuilder.getActivityIndexUrl();
        CinemaVo cinemaVo = AppCache.getCinemaVo();
        if (cinemaVo != null) {
            cinemaName.set(cinemaVo.getName());
        } else {
            this.cinemaName.set(TicketApplication.getStr(R.string.fav_activity));
        }
        String data = H5UrlBuilder.getEncodedH5Data("");
        // A null payload aborts with an empty string only when openCinemaDialog is true; otherwise
        // the payload is appended as it is.
        if (data == null && openCinemaDialog) {
            this.openCinemaSelect();
            return "";
        }
        url += ("&data=" + data);
        return url;
    }
    @Override
    public void clickBack() {

    }
}
