package com.norrerel.watlas.weex.support.widget;


/**
 * Weex cache load mode; only FORCE_RELOAD skips the local cache.
 */
public enum WeexCacheLoadMode {

    CACHE_ONLY,

    FORCE_RELOAD,

    CACHE_FIRST;

    public boolean useCache() {
        switch (this) {
            case FORCE_RELOAD:
                return false;
            default:
                return true;
        }
    }
}
