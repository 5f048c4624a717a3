package com.norrerel.network.cache.api;

/**
 * How an HttpEngine call uses the API cache: only the cache (no network), or the
 * network with the answer written to the cache (and the cache read when the call fails).
 */
public enum CachePolicy {
    CACHE_ONLY, CACHE_WRITE
}
