package com.alibaba.analytics.core.config;

import java.util.Map;

/**
 * Loads the analytics config: the values stored locally go to SystemConfigMgr. There is no
 * analytics config server for this app, so the remote request has nothing to fetch.
 */
public abstract class ConfigTask {

    static final String KEY_VERSION = "config_version";

    public abstract void init();

    protected void loadLocalConfig() {
        for (Map.Entry<String, String> entry : ConfigValueStore.getAll().entrySet()) {
            if (!KEY_VERSION.equals(entry.getKey())) {
                SystemConfigMgr.getInstance().update(entry.getKey(), entry.getValue());
            }
        }
    }

    protected void requestRemoteConfig() {
    }

    protected void saveVersion(String version) {
        ConfigValueStore.put(KEY_VERSION, version);
    }
}
