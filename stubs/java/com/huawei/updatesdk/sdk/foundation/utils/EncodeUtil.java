package com.huawei.updatesdk.sdk.foundation.utils;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * Stand-in for the update SDK's encoder: URL-encodes a query value as UTF-8.
 */
public final class EncodeUtil {
    private EncodeUtil() {
    }

    public static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
