/*
 * Implements the network layer's ApiCache on the encrypted database store of CacheStorage, keeping
 * every entry under the single name api_db. Constructing an instance registers that name with
 * CacheManager, and reads drop entries that are no longer valid.
 */
package com.norrerel.watlas.commonui.ext.watlasservice.apicache;

import com.norrerel.network.cache.api.ApiCache;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.lib.cache.CacheManager;
import com.norrerel.watlas.lib.cache.api.CacheConfig;
import com.norrerel.watlas.lib.cache.api.CacheStorage;
import com.norrerel.watlas.service.biz.storage.bean.ApiCacheEntry;

public class DbApiCache implements ApiCache {


    public static final String DB_NAME = "api_db";

    /**
     * 80 * 1024 * 1024 = 83,886,080, passed to CacheConfig as the maximum entry count.
     */
    public static final long MAX_SIZE =  1024L * 1024 * 80;

    public DbApiCache() {
        CacheManager.register(DB_NAME, new CacheConfig.Builder().setMaxEntries(MAX_SIZE).build());
    }

    @Override
    public boolean putCache(String cacheKey, ApiCacheEntry apiDataEntry) {
        return CacheStorage.DB_ENCRYPT_CACHE.put(cacheKey, apiDataEntry, DB_NAME);
    }

    @Override
    public ApiCacheEntry getCache(String cacheKey) {
        ApiCacheEntry apiCacheEntry = (ApiCacheEntry)CacheStorage.DB_ENCRYPT_CACHE.get(cacheKey, DB_NAME);
        if (apiCacheEntry != null) {
            // Validity is checked against server time from the WatlasContext config rather than
            // the device clock; an invalid entry is removed so later reads miss without repeating
            // the check.
            if (!apiCacheEntry.isValid(WatlasContext.getConfig().getServerTime())) {
                removeCache(cacheKey);
                return null;
            }
        }
        return apiCacheEntry;
    }

    @Override
    public boolean removeCache(String cacheKey) {
        return CacheStorage.DB_ENCRYPT_CACHE.remove(cacheKey, DB_NAME);
    }

    @Override
    public boolean clearAll() {
        return CacheStorage.DB_ENCRYPT_CACHE.clear(DB_NAME);
    }
}
