/*
 * Reads and writes cached gateway answers through one shared wrapper around a ShawshankCache.
 * saveCache stores the raw response body as UTF-8 text under the request's cache key and stamps
 * the current time. getCache rebuilds an MtopResponse from that text and judges its age from the
 * stamp. Both give up quietly when the cache, the cache property or its key is missing.
 */
package com.prisaro.movie.shawshank;

import com.prisaro.movie.shawshank.cache.ShawshankCache;

import java.nio.charset.StandardCharsets;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Keeps successful gateway answers in a ShawshankCache under the request's cache key and gives
 * them back as a response: code 32 while younger than the cache property's expiredTime, 48 when
 * older, 1 when there is none.
 */
public class ShawshankCacheWrapper {
    private static ShawshankCacheWrapper instance;
    private final ShawshankCache cache;

    private ShawshankCacheWrapper(ShawshankCache cache) {
        this.cache = cache;
    }

    public static synchronized ShawshankCacheWrapper getInstance(ShawshankCache cache) {
        // A different cache replaces the singleton, so the wrapper works on the cache passed most
        // recently rather than the first one.
        if (instance == null || instance.cache != cache) {
            instance = new ShawshankCacheWrapper(cache);
        }
        return instance;
    }

    public <T> ShawshankResponse<T> getCache(ShawshankRequest<T> request) {
        ShawshankResponse<T> result = new ShawshankResponse<T>();
        result.resultCode = 1;
        ShawshankCacheProperty property = request.shawshankCacheProperty;
        if (cache == null || property == null || property.getCacheKey() == null) {
            return result;
        }
        String stored = cache.get(property.getCacheKey(), property.needEncrypt);
        if (stored == null) {
            return result;
        }
        MtopResponse response = new MtopResponse();
        response.setResponseCode(200);
        response.setBytedata(stored.getBytes(StandardCharsets.UTF_8));
        // Parsing the stored bytes is what checks the entry: text without a data JSON object gives
        // code 1, as if nothing were cached.
        response.parseJsonByte();
        if (response.getDataJsonObject() == null) {
            return result;
        }
        result.response = response;
        long age = System.currentTimeMillis() - cache.getCachedTime(property.getCacheKey());
        // An age equal to expiredTime still counts as fresh: cached 5000 ms ago with expiredTime
        // 5000 gives 32, and 5001 ms gives 48.
        result.resultCode = age > property.getExpiredTime() ? 48 : 32;
        return result;
    }

    public <T> void saveCache(ShawshankRequest<T> request, ShawshankResponse<T> result) {
        ShawshankCacheProperty property = request.shawshankCacheProperty;
        if (cache == null || property == null || property.getCacheKey() == null || result.response == null
                || result.response.getBytedata() == null) {
            return;
        }
        cache.put(property.getCacheKey(), new String(result.response.getBytedata(), StandardCharsets.UTF_8),
                property.needEncrypt);
        cache.updateCachedTime(property.getCacheKey(), System.currentTimeMillis());
    }
}
