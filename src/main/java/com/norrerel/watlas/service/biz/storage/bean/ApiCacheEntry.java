package com.norrerel.watlas.service.biz.storage.bean;

import java.io.Serializable;

/**
 * One cached API answer and the time (ms) it expires at.
 */
public class ApiCacheEntry implements Serializable {
    public long expireTimeInMils;
    public String data;

    public ApiCacheEntry() {
    }

    public ApiCacheEntry(long expireTimeInMils, String data) {
        this.expireTimeInMils = expireTimeInMils;
        this.data = data;
    }

    /** Valid while it has data and now (ms) is before its expiry. */
    public boolean isValid(long now) {
        return data != null && now < expireTimeInMils;
    }
}
