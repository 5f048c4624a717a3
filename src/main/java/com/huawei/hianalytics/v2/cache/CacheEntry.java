/*
 * Holds a cache key together with its creation time and an optional maximum age, and reports
 * whether those values form a usable entry.
 */
package com.huawei.hianalytics.v2.cache;

import android.text.TextUtils;


public class CacheEntry {

    private String key = "";

    private long createdTime = 0;

    private long maxAge = 0;

    public CacheEntry(String path, long createdTime) {
        this.key = path;
        this.createdTime = createdTime;
    }

    public CacheEntry(String path, long createdTime, long maxAge) {
        this.key = path;
        this.createdTime = createdTime;
        this.maxAge = maxAge;
    }

    public String getKey() {
        return key;
    }

    public long getMaxAge() {
        return this.maxAge;
    }

    public long getCreatedTime() {
        return this.createdTime;
    }

    public boolean isValid() {

        if (TextUtils.isEmpty(key)) {
            return false;
        }

        // A creation time of 0 fails here, while the default maxAge of 0 from the two-argument
        // constructor passes.
        if (this.createdTime > 0 && this.maxAge >= 0) {
            return true;
        }
        return false;
    }

}
