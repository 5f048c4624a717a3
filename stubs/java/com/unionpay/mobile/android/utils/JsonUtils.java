package com.unionpay.mobile.android.utils;

import org.json.JSONObject;

/**
 * Stand-in for the UnionPay SDK's JSON helper: the string at a key, "" when absent.
 */
public final class JsonUtils {
    private JsonUtils() {
    }

    public static String getString(JSONObject json, String key) {
        return json == null ? "" : json.optString(key, "");
    }
}
