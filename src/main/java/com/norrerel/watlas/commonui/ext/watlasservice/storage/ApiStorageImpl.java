/*
 * Stores API response entries for one business name in a file-backed cache, optionally encrypting
 * the entry's data on write and decrypting it on read. The cache and the encryption handler are
 * each created on first use and then reused by every later call on this instance. A read must ask
 * for decryption exactly when the matching write asked for encryption, since nothing here records
 * which entries were encrypted.
 */
package com.norrerel.watlas.commonui.ext.watlasservice.storage;

import androidx.annotation.NonNull;

import com.ali.yulebao.utils.Logger;
import com.norrerel.network.cache.api.ApiCache;
import com.norrerel.network.encryption.IDataEncryptionHandler;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.commonui.ext.watlasservice.apicache.DynamicDataEncryptHandler;
import com.norrerel.watlas.commonui.ext.watlasservice.apicache.FileApiCache;
import com.norrerel.watlas.service.biz.storage.IApiStorage;
import com.norrerel.watlas.service.biz.storage.bean.ApiCacheEntry;
import com.norrerel.watlas.util.JsonUtils;

public class ApiStorageImpl implements IApiStorage {


    /**
     * Set once by the constructor and handed to FileApiCache when the cache is first built.
     */
    private String bizName;
    ApiStorageImpl(@NonNull String bizName) {
        this.bizName = bizName;
    }

    private ApiCache apiCache;
    private IDataEncryptionHandler encryptionHandler;

    /**
     * The encrypted value replaces cacheEntry.data on the passed object itself, so after an
     * encrypted put the caller's entry holds encrypted data; the debug log runs before that and
     * prints the plain data.
     */
    @Override
    public boolean putCache(@NonNull String key, @NonNull ApiCacheEntry cacheEntry, boolean encrypt) {
        if(WatlasContext.getConfig().isDebugMode()) {
            Logger.debug("WatlasService", "putCache, key:" + key + "   value:" + JsonUtils.toJsonString(cacheEntry));
        }
        if(encrypt) {
            cacheEntry.data = getEncryptionHandler().encryption(cacheEntry.data);
        }
        return getApiCache().putCache(key, cacheEntry);
    }

    @Override
    public ApiCacheEntry getCache(@NonNull String key, boolean decrypt) {
        ApiCacheEntry cacheEntry = getApiCache().getCache(key);
        if (cacheEntry != null && decrypt) {
            cacheEntry.data = getEncryptionHandler().decrytpion(cacheEntry.data);
        }
        // Logged after decryption, so debug output shows the data as returned; a missing key logs
        // and returns null.
        if(WatlasContext.getConfig().isDebugMode()) {
            Logger.debug("WatlasService", "getCache, key:" + key + "   value:" + JsonUtils.toJsonString(cacheEntry));
        }
        return cacheEntry;
    }


    @Override
    public void removeCache(String key) {
        getApiCache().removeCache(key);
    }

    @Override
    public boolean clearAll() {
        return getApiCache().clearAll();
    }

    /**
     * Synchronized on this, so concurrent first calls build only one cache; getEncryptionHandler
     * uses the same lock for its handler.
     */
    private ApiCache getApiCache() {
        synchronized (this) {
            if(apiCache == null) {
                apiCache = new FileApiCache(bizName);
            }
            return apiCache;
        }
    }

    private synchronized IDataEncryptionHandler getEncryptionHandler() {
        if(encryptionHandler == null) {
            encryptionHandler = new DynamicDataEncryptHandler();
        }
        return encryptionHandler;
    }
}
