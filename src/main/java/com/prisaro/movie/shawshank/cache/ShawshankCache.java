package com.prisaro.movie.shawshank.cache;

/**
 * Key-value store of cached answers, with the time each was cached.
 */
public interface ShawshankCache {

    String get(String key, boolean isEncrypted);

    String put(String key, String value, boolean isEncrypted);

    String remove(String key);

    long getCachedTime(String key);

    void updateCachedTime(String key, long time);
}
