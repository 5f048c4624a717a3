/*
 * Builds a page's answer as one org.json object, filled one key at a time. The typed setters all
 * funnel into put, and toString serialises whatever keys have been set so far.
 */
package com.norrerel.watlas.commonui.ext.dataprefetch.h5;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer an H5 page gets for a prefetched request, as JSON: ret, code, data and success.
 */
public class H5ResultData {
    private final JSONObject json = new JSONObject();

    public void putArray(String key, JSONArray value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    public void setData(JSONObject data) {
        put("data", data);
    }

    public void setSuccess(boolean success) {
        put("success", success);
    }

    /**
     * Turns org.json's checked JSONException, thrown for example on a null key, into an
     * IllegalArgumentException so callers need no try block.
     */
    private void put(String key, Object value) {
        try {
            json.put(key, value);
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /**
     * Each call serialises the object's current keys afresh.
     */
    @Override
    public String toString() {
        return json.toString();
    }
}
