package com.norrerel.watlas.lib.cache;

import com.norrerel.watlas.lib.cache.api.CacheConfig;
import com.taobao.alivfssdk.cache.c;

/**
 * Turns a CacheConfig into the cache SDK's config: its entry limit (none when unset).
 */
final class CacheFactory {
    private CacheFactory() {
    }

    static c create(CacheConfig config) {
        c cache = new c();
        if (config != null && config.getMaxEntries() != null) {
            cache.maxEntries = config.getMaxEntries();
        }
        return cache;
    }
}
