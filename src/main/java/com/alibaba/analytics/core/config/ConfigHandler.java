/*
 * Abstract base for configuration handlers: subclasses supply table names and receive a
 * namespace's key-value map on update, while the user-change hook does nothing unless overridden.
 */
package com.alibaba.analytics.core.config;

import java.util.Map;

/***
 * 可扩展的config
 *
 */
public abstract class ConfigHandler {

    public void onUserChanged(String oldUserName) {
        // dummy
    };

    /**
     * 当conifg更新的时候回掉
     */
    public abstract void onConfigUpdate(String nameSpace, Map<String, String> configMap);

    public abstract String[] getTableNames();
}
