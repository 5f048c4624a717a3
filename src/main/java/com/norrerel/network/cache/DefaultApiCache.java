/*
 * Stores API responses in the shared PreferenceCache, keeping each entry's data under its key and
 * its expiry time under the key plus a suffix. Every operation reports true.
 */
package com.norrerel.network.cache;

import com.norrerel.network.cache.api.ApiCache;
import com.norrerel.watlas.service.biz.storage.bean.ApiCacheEntry;

/**
 * 默认API缓存方式，以SharedPreference的方式存在本地
 *
 */
public class DefaultApiCache implements ApiCache {

    /**
     * Appended to a key to form the companion key that holds the expiry time, for example "user"
     * and "user_expire_time".
     */
    String expireSuffix = "_expire_time";

    @Override
    public boolean putCache(String key, ApiCacheEntry response) {
        PreferenceCache.instance.putString(key, response.data);
        PreferenceCache.instance.putLong(key+expireSuffix, response.expireTimeInMils);
        return true;
    }

    @Override
    public ApiCacheEntry getCache(String key) {
        // A missing key still yields an entry, with null data and an expiry of 0 taken from the
        // PreferenceCache defaults.
        String data = PreferenceCache.instance.getString(key);
        long expire = PreferenceCache.instance.getLong(key+expireSuffix);

        return new ApiCacheEntry(expire, data);
    }

    @Override
    public boolean removeCache(String key) {
        PreferenceCache.instance.remove(key);
        PreferenceCache.instance.remove(key+expireSuffix);
        return true;
    }

    @Override
    public boolean clearAll() {
        // Clears the whole preference file, not only the keys written through this class.
        PreferenceCache.instance.clearAll();
        return true;
    }
}
