/*
 * Cuts a link's query and fragment off, and reads its query through BundleUtils.
 */
package com.ali.yulebao.utils;

import java.util.Map;

public class UrlUtils {

    /** The link without its query and fragment. */
    public static String getUrlWithoutParams(String url) {
        if (url == null) {
            return null;
        }
        int end = url.length();
        int query = url.indexOf('?');
        int fragment = url.indexOf('#');
        if (query >= 0) {
            end = query;
        }
        // Cuts at whichever comes first: in a#b?c the fragment starts before the question mark, so
        // only a is kept.
        if (fragment >= 0 && fragment < end) {
            end = fragment;
        }
        return url.substring(0, end);
    }

    public static Map<String, String> getParams(String url) {
        return BundleUtils.parseQuery(url);
    }
}
