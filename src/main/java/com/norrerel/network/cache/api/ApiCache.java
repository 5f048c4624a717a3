package com.norrerel.network.cache.api;

import com.norrerel.watlas.service.biz.storage.bean.ApiCacheEntry;

/**
 * Store of cached API answers by key.
 */
public interface ApiCache {

    boolean putCache(String key, ApiCacheEntry entry);

    ApiCacheEntry getCache(String key);

    boolean removeCache(String key);

    boolean clearAll();
}
