package com.huawei.hms.support.api.push.common.util;

/**
 * Stand-in for the HMS push string masker: keeps the first and last quarter of a secret and
 * replaces the rest with '*'.
 */
public final class StringMasker {
    private StringMasker() {
    }

    public static String mask(String s) {
        if (s == null || s.isEmpty()) {
            return s;
        }
        int keep = s.length() / 4;
        StringBuilder sb = new StringBuilder(s.substring(0, keep));
        for (int i = keep; i < s.length() - keep; i++) {
            sb.append('*');
        }
        return sb.append(s.substring(s.length() - keep)).toString();
    }
}
