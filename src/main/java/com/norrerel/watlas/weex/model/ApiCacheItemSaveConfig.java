package com.norrerel.watlas.weex.model;

import java.io.Serializable;

/**
 * How long (ms) a page's API cache entry lives; 0 for ever.
 */
public class ApiCacheItemSaveConfig implements Serializable {
    public long expireTime;
}
