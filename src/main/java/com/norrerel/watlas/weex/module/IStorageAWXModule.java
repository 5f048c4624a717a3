/*
 * Declares the cache calls a page makes, each keyed by group and key, over three stores: memory,
 * local and API. Reads answer through a callback; in the API cache set and remove also take one,
 * and set takes a config string.
 */
package com.norrerel.watlas.weex.module;

import com.taobao.weex.bridge.JSCallback;

/**
 * Memory, local and API caches for pages.
 */
public interface IStorageAWXModule {
    void getMemoryCache(String group, String key, JSCallback callback);

    void setMemoryCache(String group, String key, String value);

    void removeMemoryCache(String group, String key);

    void getLocalCache(String group, String key, JSCallback callback);

    void setLocalCache(String group, String key, String value);

    void removeLocalCache(String group, String key);

    void setApiCache(String group, String key, String value, String config, JSCallback callback);

    void getApiCache(String group, String key, JSCallback callback);

    void removeApiCache(String group, String key, JSCallback callback);
}
