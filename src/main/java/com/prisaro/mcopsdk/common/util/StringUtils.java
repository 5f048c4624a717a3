package com.prisaro.mcopsdk.common.util;

/**
 * Text checks of the gateway client.
 */
public class StringUtils {

    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    /**
     * True for null, empty or whitespace-only text.
     */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
