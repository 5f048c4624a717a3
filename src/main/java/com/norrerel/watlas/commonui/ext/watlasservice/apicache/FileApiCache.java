/*
 * Implements the network layer's ApiCache on the file store of CacheStorage, with each instance
 * bound to one cache name, api by default. The constructor registers that name with CacheManager
 * before any read or write, and getCache discards entries that are no longer valid by server time.
 */
package com.norrerel.watlas.commonui.ext.watlasservice.apicache;

import com.norrerel.network.cache.api.ApiCache;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.lib.cache.CacheManager;
import com.norrerel.watlas.lib.cache.api.CacheConfig;
import com.norrerel.watlas.lib.cache.api.CacheStorage;
import com.norrerel.watlas.service.biz.storage.bean.ApiCacheEntry;

public class FileApiCache implements ApiCache {

    public static final String DEFAULT_NAME = "api";

    /**
     * 10 * 1024 * 1024 = 10,485,760, passed to CacheConfig as the maximum entry count for every
     * name this class registers.
     */
    public static final long MAX_SIZE =  1024L * 1024 * 10;

    private String cacheName;

    public FileApiCache(String cacheName) {
        this.cacheName = cacheName;
        CacheManager.register(cacheName, new CacheConfig.Builder().setMaxEntries(MAX_SIZE).build());
    }

    public FileApiCache() {
        this(DEFAULT_NAME);
    }

    @Override
    public boolean putCache(String cacheKey, ApiCacheEntry apiDataEntry) {
        return CacheStorage.FILE_CACHE.put(cacheKey, apiDataEntry, cacheName);
    }

    @Override
    public ApiCacheEntry getCache(String cacheKey) {
        ApiCacheEntry apiCacheEntry = (ApiCacheEntry)CacheStorage.FILE_CACHE.get(cacheKey, cacheName);
        if (apiCacheEntry != null) {
            // An invalid entry is deleted from the file store and reported to the caller as a
            // miss.
            if (!apiCacheEntry.isValid(WatlasContext.getConfig().getServerTime())) {
                removeCache(cacheKey);
                return null;
            }
        }
        return apiCacheEntry;
    }

    @Override
    public boolean removeCache(String cacheKey) {
        return CacheStorage.FILE_CACHE.remove(cacheKey, cacheName);
    }

    @Override
    public boolean clearAll() {
        return CacheStorage.FILE_CACHE.clear(cacheName);
    }
}
