package com.alibaba.aliweex.adapter.module.mtop;

import java.util.HashMap;
import java.util.Map;

/**
 * Mtop Request Params
 */

public class MtopRequestParams {
    public MtopRequestParams() {
    }

    public String apiName;
    public String apiVersion;
    public String ttid;
    public boolean needSession;
    public boolean needEcode;
    public String method;
    /**
     * Starts at -1 rather than 0, so an unset value differs from an explicit zero.
     */
    public int retryCount = -1;
    public String sessionId;
    public long timeout;
    public String appKey;
    public String deviceId;
    private Map<String, String> params = new HashMap<String, String>();
    /**
     * Stays null until the first addHeader call, so getHeaders returns null, not an empty map,
     * when no header was added.
     */
    private Map<String, String> headers = null;

    /**
     * Returns the live map, so callers' changes alter these params.
     */
    public Map<String, String> getParams() {
        return params;
    }

    /**
     * add request params
     *
     * @param key   key value
     * @param value value
     */
    public void addParam(String key, String value) {
        // A repeated key replaces the earlier value.
        this.params.put(key, value);
    }

    /**
     * add request http header
     *
     * @param key   key value
     * @param value value
     */
    public void addHeader(String key, String value) {
        if (this.headers == null) {
            this.headers = new HashMap<String, String>();
        }
        this.headers.put(key, value);
    }

    public Map<String, String> getHeaders() {
        return this.headers;
    }
}
