package com.quanonix.ticket.app.base;

import android.content.Context;
import android.net.Uri;

import com.quanonix.ticket.biz.common.ApiNameConfig;
import com.quanonix.ticket.common.base.AppConfig;
import com.quanonix.ticket.common.config.ConfigStore;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.util.StringUtil;

import mtopsdk.mtop.domain.EnvModeEnum;

public class EnvConfig extends AppConfig {

    private static EnvConfig instance;

    public boolean useSandbox;
    public String channel;
    public int retryCount;
    public String userId;
    public String token;
    public String ttid;
    /** The setting (system property) that points the H5 base at a server. */
    public static final String H5_PROPERTY = "ticket.h5";
    /**
     * Base address of the app's H5 pages (H5UrlBuilder): the ticket.h5 setting, by default the
     * /h5/ of the gateway that the ticket.gateway setting names; read each time the config is got.
     */
    public String h5BaseUrl = "";
    /** "Y" shows the films tab's posters in a gallery beside the list (FilmListPresenter); none is configured in this build. */
    public String galleryMode = "";
    /** "Y" shows the films tab's posters in a nine-grid beside the list; none is configured in this build. */
    public String nineGridMode = "";
    /** How many static guide pages (layouts guide_page_1 to guide_page_N) the first-start guide shows. */
    public int guidePageCount = 3;

    public static final synchronized EnvConfig getInstance(final Context context) {
        if (instance == null) {
            instance = new EnvConfig(context);
        }
        instance.h5BaseUrl = System.getProperty(H5_PROPERTY,
                System.getProperty("ticket.gateway", "http://127.0.0.1:8780") + "/h5/");
        return instance;
    }

    private EnvConfig(Context context) {
        String[] keys = ConfigStore.loadKeys(context, "");
        channelCode = keys[0];
        securityAppKey = keys[1];
        envMode = AppGlobals.defaultEnvMode;
        channel = "";
        retryCount = 0;
        userId = "";
        token = "";

        AppGlobals.initBizCommon();
        LoginManager.getInstance().setApiUrls(ApiNameConfig.getInstance().getPrimaryApiUrl(),
                ApiNameConfig.getInstance().getSecondaryApiUrl());

        if (!StringUtil.isBlankText("")) {
            channelCode = "";
        }
        if (!StringUtil.isBlankText("")) {
            ttid = "";
        }
        if (!StringUtil.isBlankText("")) {
            scmProject = "";
        }
        if (!StringUtil.isBlankText("ONLINE")) {
            envMode = toEnvMode("ONLINE");
        }
    }

    public String getSecretKey() {
        return channelCode;
    }

    public String getEnvMode() {
        return securityAppKey;
    }

    private EnvModeEnum toEnvMode(String mode) {
        switch (mode) {
            case "TEST":
                return EnvModeEnum.TEST;
            case "PREPARE":
                return EnvModeEnum.PREPARE;
            case "ONLINE":
                return EnvModeEnum.ONLINE;
            default:
                return EnvModeEnum.ONLINE;
        }
    }

    public void reset() {
    }

    /** Whether url is an http(s) page on the host of the app's own H5 site (h5BaseUrl). */
    public boolean isH5SitePage(String url) {
        Uri page = Uri.parse(url);
        String host = Uri.parse(h5BaseUrl).getHost();
        return ("http".equalsIgnoreCase(page.getScheme()) || "https".equalsIgnoreCase(page.getScheme()))
                && host != null && host.equalsIgnoreCase(page.getHost());
    }
}
