package com.norrerel.watlas.util;

import android.text.TextUtils;

/**
 * Web page links as a web view loads them.
 */
public class UrlUtil {

    /** Trims the link and gives a protocol-relative one ("//host/...") the https scheme. */
    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String result = url.trim();
        if (result.startsWith("//")) {
            result = "https:" + result;
        }
        return result;
    }
}
