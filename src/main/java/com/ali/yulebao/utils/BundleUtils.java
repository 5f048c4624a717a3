/*
 * Reads the query of a hierarchical link through Uri; a null or opaque link such as mailto gives
 * an empty map, and toBundle copies that map into string extras.
 */
package com.ali.yulebao.utils;

import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

/**
 * Turns the query parameters of a link into a map or a Bundle of strings.
 */
public class BundleUtils {

    public static Map<String, String> parseQuery(String url) {
        Map<String, String> map = new HashMap<String, String>();
        if (url == null) {
            return map;
        }
        Uri uri = Uri.parse(url);
        // getQueryParameterNames throws for opaque URIs, so they are answered with no parameters.
        if (uri.isOpaque()) {
            return map;
        }
        for (String name : uri.getQueryParameterNames()) {
            // getQueryParameter returns the first value of a repeated name, so a=1&a=2 maps a to
            // 1.
            map.put(name, uri.getQueryParameter(name));
        }
        return map;
    }

    public static Bundle toBundle(String url) {
        Bundle bundle = new Bundle();
        for (Map.Entry<String, String> entry : parseQuery(url).entrySet()) {
            bundle.putString(entry.getKey(), entry.getValue());
        }
        return bundle;
    }
}
