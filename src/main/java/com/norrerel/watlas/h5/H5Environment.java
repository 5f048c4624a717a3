package com.norrerel.watlas.h5;

import android.text.TextUtils;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.util.AppVersionUtil;

/**
 * What the app's web views tell pages about the app: the user agent names the app and its version.
 */
public class H5Environment {
    private static final H5Environment INSTANCE = new H5Environment();

    private String appName = "watlas";

    public static H5Environment getInstance() {
        return INSTANCE;
    }

    void setAppName(String appName) {
        if (!TextUtils.isEmpty(appName)) {
            this.appName = appName;
        }
    }

    public String getAppName() {
        return appName;
    }

    /** The web view's own user agent with " AppName/version" (and " NoHA" without acceleration). */
    public String buildUserAgent(boolean noHardwareAcceleration, String userAgent) {
        StringBuilder sb = new StringBuilder(userAgent == null ? "" : userAgent);
        sb.append(' ').append(appName).append('/')
                .append(AppVersionUtil.getVersionName(WatlasContext.getApplication()));
        if (noHardwareAcceleration) {
            sb.append(" NoHA");
        }
        return sb.toString();
    }
}
