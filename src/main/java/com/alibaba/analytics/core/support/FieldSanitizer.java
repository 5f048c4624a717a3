/*
 * Returns a copy of a string map in which each value has every match of the shared pattern
 * removed. Null and empty values are copied unchanged.
 */
package com.alibaba.analytics.core.support;

import com.alibaba.analytics.utils.Logger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.regex.Pattern;

public class FieldSanitizer {
    private static Pattern pattern = Pattern.compile("");

    private static String removeMatches(String s) {
        if (s == null || "".equals(s)) {
            return s;
        }
        return pattern.matcher(s).replaceAll("");
    }

    private static String sanitize(String s) {
        return removeMatches(s);
    }

    /**
     * Null input gives null. Null keys are skipped, and an entry that throws is logged and left
     * out, so the result can hold fewer entries than the input; the input map is only read.
     */
    public static Map<String, String> sanitizeMap(Map<String, String> map) {
        if (map == null) {
            return null;
        }
        Map<String, String> m = new HashMap<String, String>();

        Iterator<String> iterator = map.keySet().iterator();
        if (iterator != null) {
            while (iterator.hasNext()) {
                try {
                    String key = iterator.next();
                    if (key != null) {
                        m.put(key, sanitize(map.get(key)));
                    }
                } catch (Throwable e) {
                    Logger.error("[_checkMapFields]", e);
                }
            }
        }
        return m;
    }

}
