/*
 * Offers three ready-made stores, FILE_CACHE, DB_CACHE and DB_ENCRYPT_CACHE, that put, get, remove
 * and clear objects by key inside a named catalog. Each method looks up the catalog by name
 * through the cache library's singleton, then works on the accessor that store selects; the three
 * differ only in that accessor step. A null or empty subCatalog falls back to the shared
 * "AppCache" catalog, which SimpleCacheStorage also uses.
 */
package com.norrerel.watlas.lib.cache.api;

import android.text.TextUtils;

import com.taobao.alivfssdk.cache.d;

public interface CacheStorage {
    /**
     * Default catalog name; changing it moves every fallback call, and all of SimpleCacheStorage,
     * to a different catalog.
     */
    String defualtCacheDic = "AppCache";
    /**
     * Example: put("token", v, null) and put("token", v, "") both go to the AppCache catalog,
     * while put("token", v, "user") goes to a separate catalog named user.
     */
    CacheStorage FILE_CACHE = new CacheStorage() {
        @Override
        public boolean put(String key, Object value, String subCatalog) {
            return d.do__2().do__3(TextUtils.isEmpty(subCatalog) ? defualtCacheDic : subCatalog).
                    do__2().setObjectForKey(key, value);
        }

        @Override
        public <T> T get(String key, String subCatalog) {
            return d.do__2().do__3(TextUtils.isEmpty(subCatalog) ? defualtCacheDic : subCatalog).
                    do__2().objectForKey(key);
        }

        @Override
        public boolean remove(String key, String subCatalog) {
            return d.do__2().do__3(TextUtils.isEmpty(subCatalog) ? defualtCacheDic : subCatalog).
                    do__2().removeObjectForKey(key);
        }

        @Override
        public boolean clear(String subCatalog) {
            return d.do__2().do__3(TextUtils.isEmpty(subCatalog) ? defualtCacheDic : subCatalog).
                    do__2().removeAllObject();
        }
    };
    CacheStorage DB_CACHE = new CacheStorage() {
        @Override
        public boolean put(String key, Object value, String subCatalog) {
            return d.do__2().do__3(TextUtils.isEmpty(subCatalog) ? defualtCacheDic : subCatalog).
                    if__2().setObjectForKey(key, value);
        }

        @Override
        public <T> T get(String key, String subCatalog) {
            return d.do__2().do__3(TextUtils.isEmpty(subCatalog) ? defualtCacheDic : subCatalog).
                    if__2().objectForKey(key);
        }

        @Override
        public boolean remove(String key, String subCatalog) {
            return d.do__2().do__3(TextUtils.isEmpty(subCatalog) ? defualtCacheDic : subCatalog).
                    if__2().removeObjectForKey(key);
        }

        @Override
        public boolean clear(String subCatalog) {
            return d.do__2().do__3(TextUtils.isEmpty(subCatalog) ? defualtCacheDic : subCatalog).
                    if__2().removeAllObject();
        }
    };
    /**
     * Unlike the other two stores, this one selects its accessor by passing true rather than by
     * calling a separate accessor method.
     */
    CacheStorage DB_ENCRYPT_CACHE = new CacheStorage() {
        @Override
        public boolean put(String key, Object value, String subCatalog) {
            return d.do__2().do__3(TextUtils.isEmpty(subCatalog) ? defualtCacheDic : subCatalog).do__3(true).
                    setObjectForKey(key, value);
        }

        @Override
        public <T> T get(String key, String subCatalog) {
            return d.do__2().do__3(TextUtils.isEmpty(subCatalog) ? defualtCacheDic : subCatalog).do__3(true).
                    objectForKey(key);
        }

        @Override
        public boolean remove(String key, String subCatalog) {
            return d.do__2().do__3(TextUtils.isEmpty(subCatalog) ? defualtCacheDic : subCatalog).do__3(true).
                    removeObjectForKey(key);
        }

        @Override
        public boolean clear(String subCatalog) {
            return d.do__2().do__3(TextUtils.isEmpty(subCatalog) ? defualtCacheDic : subCatalog).do__3(true).
                    removeAllObject();
        }
    };

    boolean put(String key, Object value, String subCatalog);

    <T> T get(String key, String subCatalog);

    boolean remove(String key, String subCatalog);

    /**
     * Acts on a whole catalog rather than one key, with the same empty-name fallback as the other
     * methods.
     */
    boolean clear(String subCatalog);

}
