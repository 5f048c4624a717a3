/*
 * The same key-value operations as CacheStorage without a catalog argument: every call goes to
 * CacheStorage.defualtCacheDic. FILE_CACHE and DB_CACHE build the same call chain as
 * CacheStorage's constants of the same names called with an empty catalog, so data written through
 * one can be read through the other. No encrypted variant is offered.
 */
package com.norrerel.watlas.lib.cache.api;

import com.taobao.alivfssdk.cache.d;

public interface SimpleCacheStorage {
    SimpleCacheStorage FILE_CACHE = new SimpleCacheStorage() {
        @Override
        public boolean put(String key, Object value) {
            return d.do__2().do__3(CacheStorage.defualtCacheDic).do__2().setObjectForKey(key,value);
        }

        @Override
        public <T> T get(String key) {
            return d.do__2().do__3(CacheStorage.defualtCacheDic).do__2().objectForKey(key);
        }

        @Override
        public boolean remove(String key) {
            return d.do__2().do__3(CacheStorage.defualtCacheDic).do__2().removeObjectForKey(key);
        }

        @Override
        public boolean clear() {
            return d.do__2().do__3(CacheStorage.defualtCacheDic).do__2().removeAllObject();
        }
    };
    SimpleCacheStorage DB_CACHE = new SimpleCacheStorage() {
        @Override
        public boolean put(String key, Object value) {
            return d.do__2().do__3(CacheStorage.defualtCacheDic).if__2().setObjectForKey(key,value);
        }

        @Override
        public <T> T get(String key) {
            return d.do__2().do__3(CacheStorage.defualtCacheDic).if__2().objectForKey(key);
        }

        @Override
        public boolean remove(String key) {
            return d.do__2().do__3(CacheStorage.defualtCacheDic).if__2().removeObjectForKey(key);
        }

        @Override
        public boolean clear() {
            return d.do__2().do__3(CacheStorage.defualtCacheDic).if__2().removeAllObject();
        }
    };
    boolean put(String key, Object value);
    <T> T get(String key);
    boolean remove(String key);
    boolean clear();
}
