/*
 * Key, value and timestamp for one cached item; its fields are set only in the constructor and
 * have no setters.
 */
package com.huawei.hianalytics.v2.cache;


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
     * Boxes the primitive time into a Long on each call.
     */
    public Long getTime() {
        return time;
    }

    public String getValue() {
        return value;
    }
}
