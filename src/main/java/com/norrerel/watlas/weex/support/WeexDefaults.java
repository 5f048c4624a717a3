package com.norrerel.watlas.weex.support;

import android.content.Context;
import android.text.TextUtils;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.util.AppVersionUtil;
import com.norrerel.watlas.weex.support.util.UrlHelper;

import java.io.File;

/**
 * Names, places and defaults of the weex bundle support.
 */
public class WeexDefaults {
    public static final String PREFIX = "AWeex.";
    public static final String TAG_PREFIX = PREFIX;
    public static final String cachePath = "weex/";

    /** Bundle zips keep their description in this file at their root. */
    public static final String CONFIG_FILE = "config.json";
    /** The page shown when a page cannot be found. */
    public static final String ERROR_URL = "local://watlas/weex404.js";

    public static String getAppVersion() {
        return AppVersionUtil.getVersionName(WatlasContext.getApplication());
    }

    public static String getDefaultUrl() {
        return ERROR_URL;
    }

    public static String getErrorUrl() {
        return ERROR_URL;
    }

    public static String getCacheDirectory(Context context) {
        File dir = new File(context.getCacheDir(), cachePath + "download");
        dir.mkdirs();
        return dir.getAbsolutePath();
    }

    public static String getUnzipDir(Context context, String bizName, String zipPath) {
        return new File(context.getCacheDir(), cachePath + "unzip" + File.separator + bizName + "_"
                + Integer.toHexString(String.valueOf(zipPath).hashCode())).getAbsolutePath();
    }

    public static File getConfigFile(String unzipPath) {
        return TextUtils.isEmpty(unzipPath) ? null : new File(unzipPath, CONFIG_FILE);
    }

    /** The prefix of a biz's pages that are served from its bundle. */
    public static String getLocalPrePath(String bizName) {
        return "local://" + bizName + "/";
    }

    public static String getLocalUrl(String bizName, String url) {
        return UrlHelper.joinPrePath(getLocalPrePath(bizName), UrlHelper.normalizeUrl(url));
    }

    /** Only http and https zips are downloaded. */
    public static String resolveDownloadUrl(String bizName, String bundleUrl) {
        if (!TextUtils.isEmpty(bundleUrl)
                && (bundleUrl.startsWith("http://") || bundleUrl.startsWith("https://"))) {
            return bundleUrl;
        }
        return null;
    }
}
