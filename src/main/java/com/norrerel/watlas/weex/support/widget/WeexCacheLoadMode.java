package com.norrerel.watlas.weex.support.widget;

import com.pnf.dex2jar0;

/**
 * Weex cache load mode; only FORCE_RELOAD skips the local cache.
 */
public enum WeexCacheLoadMode {

    CACHE_ONLY,

    FORCE_RELOAD,

    CACHE_FIRST;

    public boolean useCache() {
        dex2jar0.b(dex2jar0.a() ? 1 : 0);
        switch (this) {
            case FORCE_RELOAD:
                return false;
            default:
                return true;
        }
    }
}
