/*
 * Installs a file-backed API cache and a dynamic encryption handler into the shared
 * NetworkManager, and offers EncryptedApiCache, a named cache wrapper that can encrypt entry data
 * on put and decrypt it on get. EncryptedApiCache builds its FileApiCache and
 * DynamicDataEncryptHandler lazily under its own lock, so constructing one registers nothing with
 * CacheManager until a put, get, remove or clear runs.
 */
package com.norrerel.watlas.commonui.ext.watlasservice.apicache;

import com.norrerel.network.NetworkManager;
import com.norrerel.network.cache.api.ApiCache;
import com.norrerel.network.encryption.IDataEncryptionHandler;
import com.norrerel.watlas.service.biz.storage.bean.ApiCacheEntry;

public final class ApiCacheRegistry {

    public static void register() {
        NetworkManager.getInstance().setApiCache(new FileApiCache());
        NetworkManager.getInstance().setEncryptionHandler(new DynamicDataEncryptHandler());
    }

    public static class EncryptedApiCache {

        private ApiCache delegate;
        private IDataEncryptionHandler encryptionHandler;
        private String cacheName;

        public EncryptedApiCache(String cacheName) {
            this.cacheName = cacheName;
        }

        /**
         * Replaces entry.data in place with its encrypted form before storing, so the caller's
         * entry object holds ciphertext afterwards; reading it back as plain data needs get with
         * needDecrypt true.
         */
        public boolean put(String cacheKey, ApiCacheEntry entry, boolean needEncryption) {
            if (needEncryption) {
                entry.data = getEncryptionHandler().encryption(entry.data);
            }
            return getDelegate().putCache(cacheKey, entry);
        }

        public ApiCacheEntry get(String cacheKey, boolean needDecrypt) {
            ApiCacheEntry apiCacheEntry = getDelegate().getCache(cacheKey);
            // A miss returns null without touching the encryption handler.
            if (apiCacheEntry != null && needDecrypt) {
                apiCacheEntry.data = getEncryptionHandler().decrytpion(apiCacheEntry.data);
            }
            return apiCacheEntry;
        }

        public boolean remove(String cacheKey) {
            return getDelegate().removeCache(cacheKey);
        }

        public boolean clear() {
            return getDelegate().clearAll();
        }

        private ApiCache getDelegate() {
            synchronized (this) {
                if (delegate == null) {
                    delegate = new FileApiCache(cacheName);
                }
                return delegate;
            }
        }

        private synchronized IDataEncryptionHandler getEncryptionHandler() {
            if (encryptionHandler == null) {
                encryptionHandler = new DynamicDataEncryptHandler();
            }
            return encryptionHandler;
        }
    }
}
