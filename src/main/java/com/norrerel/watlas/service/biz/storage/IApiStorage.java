/*
 * Stores, reads and removes cached API answers of one biz by key, with encryption chosen per call.
 */
package com.norrerel.watlas.service.biz.storage;

import com.norrerel.watlas.service.biz.storage.bean.ApiCacheEntry;

/**
 * Cached API answers of one biz.
 */
public interface IApiStorage {
    boolean putCache(String key, ApiCacheEntry cacheEntry, boolean encrypt);

    ApiCacheEntry getCache(String key, boolean decrypt);

    void removeCache(String key);

    boolean clearAll();
}
