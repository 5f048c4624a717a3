package com.alibaba.aliweex.adapter.module.mtop;

import com.taobao.weex.bridge.JSCallback;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The answer of one gateway call for a weex page: "ret", "code" and "retCode" as fields, the parsed
 * response body as its data, and the callback that gets it (success or failure).
 */
public class MtopResult {

    private final JSCallback successCallback;
    private final JSCallback failureCallback;
    private final JSONObject fields = new JSONObject();
    private JSONObject data;
    private boolean success;

    public MtopResult(JSCallback successCallback, JSCallback failureCallback) {
        this.successCallback = successCallback;
        this.failureCallback = failureCallback;
    }

    public void putArray(String key, JSONArray value) {
        put(key, value);
    }

    public void putString(String key, String value) {
        put(key, value);
    }

    private void put(String key, Object value) {
        try {
            fields.put(key, value);
        } catch (JSONException e) {
            // a null key is not stored
        }
    }

    public void setData(JSONObject data) {
        this.data = data;
    }

    /** A successful call answers "HY_SUCCESS" in "ret". */
    public void setSuccess(boolean success) {
        this.success = success;
        if (success) {
            putArray("ret", new JSONArray().put("HY_SUCCESS"));
        }
    }

    public boolean isSuccess() {
        return success;
    }

    public void setRetCode(String retCode) {
        putString("retCode", retCode);
    }

    /** The response body as a fastjson object, or null without one. */
    public Object getResultData() {
        return data == null ? null : com.alibaba.fastjson.JSON.parseObject(data.toString());
    }

    public JSCallback getCallback() {
        return success ? successCallback : failureCallback;
    }

    @Override
    public String toString() {
        return fields.toString();
    }
}
