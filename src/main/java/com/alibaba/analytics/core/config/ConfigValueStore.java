/*
 * Static, process-wide string map: put stores a value or deletes the key when the value is null,
 * and getAll hands out a HashMap copy that later puts do not change.
 */
package com.alibaba.analytics.core.config;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Config values kept for this process, by key. */
public class ConfigValueStore {

    private static final Map<String, String> values = new ConcurrentHashMap<String, String>();

    public static void put(String key, String value) {
        // ConcurrentHashMap rejects null values, so null is treated as removal; a null key still
        // throws NullPointerException.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public static String get(String key) {
        return values.get(key);
    }

    static Map<String, String> getAll() {
        return new HashMap<String, String>(values);
    }
}
