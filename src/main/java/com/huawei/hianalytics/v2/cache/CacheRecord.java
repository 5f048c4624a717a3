package com.huawei.hianalytics.v2.cache;

import com.pnf.dex2jar2;

public class CacheRecord {

    private String key;

    private String value;

    private long time;

    public CacheRecord(String key, String value, long time) {
        this.key = key;
        this.value = value;
        this.time = time;
    }

    public String getKey() {
        return key;
    }

    /**
     * Boxes the primitive field, so the returned Long is never null.
     */
    public Long getTime() {
        dex2jar2.b(dex2jar2.a() ? 1 : 0);
        return time;
    }

    public String getValue() {
        return value;
    }
}
