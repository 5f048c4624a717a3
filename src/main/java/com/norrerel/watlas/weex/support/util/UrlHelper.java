package com.norrerel.watlas.weex.support.util;

import android.text.TextUtils;

/**
 * Page URLs of bundles: normalizeUrl keeps host and path (no scheme, query or fragment), so that
 * http and https forms of a page meet; joinPrePath puts a local prefix before such a URL.
 */
public class UrlHelper {

    public static String normalizeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String result = url;
        int scheme = result.indexOf("://");
        int firstQuery = result.indexOf('?');
        int firstFragment = result.indexOf('#');
        if (scheme >= 0 && (firstQuery < 0 || scheme < firstQuery)
                && (firstFragment < 0 || scheme < firstFragment)) {
            result = result.substring(scheme + 3);
        } else if (result.startsWith("//")) {
            result = result.substring(2);
        }
        int end = result.length();
        int query = result.indexOf('?');
        int fragment = result.indexOf('#');
        if (query >= 0) {
            end = Math.min(end, query);
        }
        if (fragment >= 0) {
            end = Math.min(end, fragment);
        }
        return result.substring(0, end);
    }

    public static String joinPrePath(String prePath, String url) {
        if (TextUtils.isEmpty(prePath) || url == null || url.startsWith(prePath)) {
            return url;
        }
        return prePath + url;
    }
}
