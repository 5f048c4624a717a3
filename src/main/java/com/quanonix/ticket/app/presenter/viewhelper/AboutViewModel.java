/*
 * Backs the About screen. It supplies the title bar state and reads the installed version name for
 * display. It also opens the user agreement or the privacy policy as in-app web pages, passing a
 * url-and-title map to the navigator service under the "h5" route.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.app.Activity;
import android.view.View;

import com.norrerel.watlas.base.WatlasContext;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.ui.adapter2.H5UrlBuilder;

import java.util.HashMap;

/**
 * 关于页面的ViewModel
 */
public class AboutViewModel extends BaseViewModel {

    /**
     * Title bar with the left-arrow icon visible, the right-hand element hidden and the About
     * string as its title.
     */
    public TitleBarVo navBar = new TitleBarVo(View.VISIBLE, TicketApplication.getStr(R.string.iconf_xiangzuojiantou), View.GONE, null, TicketApplication.getStr(R.string.about));
    public AboutViewModel(Activity activity) {
        super(activity);
    }

    /**
     * Asks the package manager for this app's own package info and returns its versionName; any
     * exception leaves the result as the empty string.
     */
    public String getVersionName(){
        String versionName = "";
        try {
            versionName = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        return versionName;

    }

    public void openUserAgreement() {
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("url", H5UrlBuilder.getAgreementUrl());
        map.put("title", TicketApplication.getStr(R.string.user_service_protocol));
        WatlasContext.getNavigatorService().navigatorTo("watlas","h5",map);
    }

    public void openPrivacyPolicy() {
        HashMap<String,String> map = new HashMap<String, String>();
        map.put("url", H5UrlBuilder.getPolicyUrl());
        map.put("title", TicketApplication.getStr(R.string.privacy_policy));
        WatlasContext.getNavigatorService().navigatorTo("watlas","h5",map);
    }
}
