/*
 * Holds the per-request cache settings that ShawshankAsyncTask reads: the key, the expiry time,
 * whether an expired entry may still be shown, and whether to refresh from the network after a
 * cached reply is shown.
 */
package com.prisaro.movie.shawshank;

public class ShawshankCacheProperty {

    public  String  cacheKey;
    public  long    expiredTime;
    public  boolean showExpiredCache;
    public  boolean needRefresh;
    public  boolean needEncrypt;
    /**
     * Set only through the field. It skips the cache read in syncRequest but not the save after a
     * successful call.
     */
    public  boolean notUseCache;    // 不使用缓存

    /**
     * needEncrypt stays false with this constructor.
     */
    public ShawshankCacheProperty(String key, long expiredTime, boolean showExpiredCache, boolean needRefresh) {
        this.cacheKey = key;
        this.expiredTime = expiredTime;
        this.showExpiredCache = showExpiredCache;
        this.needRefresh = needRefresh;
    }

    public ShawshankCacheProperty(String key, long expiredTime, boolean showExpiredCache, boolean needRefresh, boolean needEncrypt) {
        this.cacheKey = key;
        this.expiredTime = expiredTime;
        this.showExpiredCache = showExpiredCache;
        this.needRefresh = needRefresh;
        this.needEncrypt = needEncrypt;
    }

    public String getCacheKey() {
        return cacheKey;
    }

    public long getExpiredTime() {
        return expiredTime;
    }

    public boolean isShowExpiredCache() {
        return showExpiredCache;
    }

    public boolean isNeedRefresh() {
        return needRefresh;
    }

}
