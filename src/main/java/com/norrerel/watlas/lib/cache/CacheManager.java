/*
 * Sets up the cache adapter for the application and lets callers register named caches built from
 * a CacheConfig. register wraps one key and the object from CacheFactory.create in a fresh map, so
 * each call registers exactly one cache.
 */
package com.norrerel.watlas.lib.cache;

import android.app.Application;

import com.norrerel.watlas.lib.cache.api.CacheConfig;
import com.taobao.alivfssdk.cache.c;
import com.taobao.alivfssdk.cache.d;

import java.util.HashMap;
import java.util.Map;

public final class CacheManager {
    public static void init(Application app) {
        com.taobao.alivfsadapter.a_2.do__2()
                .do__4(app, new com.taobao.alivfsadapter.a.a_2(), new com.taobao.alivfsadapter.b.a.b());
    }

    /**
     * 注册一个新的缓存
     */
    public static void register(String cacheKey, CacheConfig config) {
        d.do__2().do__6(buildCacheMap(cacheKey, config));
    }

    /**
     * A new map is built on every call, so nothing from an earlier registration is passed again.
     */
    private static Map<String, c> buildCacheMap(String cacheKey, CacheConfig config) {
        Map<String, c> cacheMaps = new HashMap<>();
        cacheMaps.put(cacheKey, CacheFactory.create(config));
        return cacheMaps;
    }
}
