/*
 * Holds per-module log levels parsed from the JSON stored under the loglevel system config key,
 * and rebuilds them whenever that key changes. The lazily created singleton registers as a
 * listener, then seeds its map from the current value. getLogLevel falls back to "3" for any
 * module without a non-empty entry.
 */
package com.alibaba.analytics.core.support;

import android.text.TextUtils;

import com.alibaba.analytics.core.config.SystemConfigMgr;

import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

public class LogLevelConfig implements SystemConfigMgr.IKVChangeListener {

    private final static String LOG_LEVEL_KEY = "loglevel";
    private Map<String, String> configMap = Collections.synchronizedMap(new HashMap<String, String>());
    private static LogLevelConfig instance;


    LogLevelConfig() {
        SystemConfigMgr.getInstance().register(this.LOG_LEVEL_KEY, this);
        //init configMap
        onChange(LOG_LEVEL_KEY, SystemConfigMgr.getInstance().get(LOG_LEVEL_KEY));
    }

    public static synchronized LogLevelConfig getInstance() {
        if (instance == null) {
            instance = new LogLevelConfig();
        }
        return instance;
    }

    public String getLogLevel(String moduleName) {
        String config = getConfigValue(moduleName);

        if (!TextUtils.isEmpty(config)) {
            return config;
        }

        return "3";
    }

    public String getConfigValue(String key) {
        return configMap.get(key);
    }

    /**
     * The key argument is not used. The whole map is cleared first, so an empty value or malformed
     * JSON leaves no entries. For {"net":"5","ui":""} only net=5 is stored, so getLogLevel("ui")
     * returns "3".
     */
    @Override
    public void onChange(String key, String value) {
        configMap.clear();
        if (TextUtils.isEmpty(value)) {
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(value);
            Iterator<String> iterator = jsonObj.keys();
            while (iterator.hasNext()) {
                String ikey = iterator.next();
                String ivalue = jsonObj.optString(ikey);
                if (TextUtils.isEmpty(ivalue)) {
                    continue;
                }
                configMap.put(ikey,ivalue);
            }
        } catch (Throwable e) {
        }
    }

}
