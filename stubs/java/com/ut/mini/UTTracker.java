// Stand-in for the UT analytics SDK's com.ut.mini.UTTracker (outside analytics code).
package com.ut.mini;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class UTTracker {

    private final Map<String, String> globalProperties = new ConcurrentHashMap<String, String>();

    public void setGlobalProperty(String key, String value) {
        if (key == null) {
            return;
        }
        if (value == null) {
            globalProperties.remove(key);
        } else {
            globalProperties.put(key, value);
        }
    }

    public String getGlobalProperty(String key) {
        return globalProperties.get(key);
    }
}
