/*
 * A call starts in send or request and moves to a shared cached pool. There the parameters are
 * checked, turned into an MtopRequest and run with a blocking syncRequest. toResult maps the
 * MtopResponse onto an MtopResult whose ret field names the outcome. run then turns the result's
 * fields into a fastjson object, adds the body under result and invokes the callback the result
 * chose. Only an API success reaches the success callback; parameter errors, invalid sessions,
 * unparsable bodies and API failures all go to the failure callback.
 */
package com.alibaba.aliweex.adapter.module.mtop;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.bridge.JSCallback;

import org.json.JSONArray;

import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import anetwork.channel.statist.StatisticData;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;

/**
 * One gateway call made by a weex page. The parameters ("api", "v", "data", "ecode"/"needLogin",
 * "type"/"method", "timeout", "ttid", "headers") become an MtopRequest that runs on a worker
 * thread; the answer goes, as an MtopResult, to the success or the failure callback, in the form
 * that the prefetch path gives too (the body with its code and "stat" under "result").
 */
public class WXMtopRequest {

    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    private final Enum<?> version;
    private String instanceId;

    /** @param version the API version of the call, a WXMtopModule.MTOP_VERSION */
    public WXMtopRequest(Enum<?> version) {
        this.version = version;
    }

    /** The id of the weex instance the call belongs to. */
    public WXMtopRequest bindInstance(String instanceId) {
        this.instanceId = instanceId;
        return this;
    }

    /** V1: the parameters come as JSON text and one callback gets every answer. */
    public void send(Context context, String params, JSCallback callback, JSCallback failure) {
        JSONObject param;
        try {
            param = JSON.parseObject(params);
        } catch (Exception e) {
            param = null;
        }
        // Without a separate failure callback, the success callback also receives failures; text
        // that is not JSON becomes a null parameter object and therefore a parameter error.
        request(context, param, callback, failure != null ? failure : callback);
    }

    public void request(final Context context, final JSONObject param, final JSCallback success, final JSCallback failure) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // A missing or empty api is rejected before any network call is made.
                MtopResult result = param == null || TextUtils.isEmpty(param.getString("api"))
                        ? invalidParams(success, failure) : call(context, param, success, failure);
                JSCallback callback = result.getCallback();
                if (callback != null) {
                    JSONObject json = JSON.parseObject(result.toString());
                    // The parsed body, or null when none was kept, is added under result unless
                    // the fields already hold that key.
                    if (!json.containsKey("result")) {
                        json.put("result", result.getResultData());
                    }
                    callback.invoke(json);
                }
            }
        });
    }

    private MtopResult invalidParams(JSCallback success, JSCallback failure) {
        MtopResult result = new MtopResult(success, failure);
        // A parameter error never calls setSuccess, so it goes to the failure callback with code
        // -1.
        result.putArray("ret", new JSONArray().put("HY_PARAM_ERR"));
        result.putString("code", "-1");
        return result;
    }

    private MtopResult call(Context context, JSONObject param, JSCallback success, JSCallback failure) {
        MtopRequest request = new MtopRequest();
        request.setApiName(param.getString("api"));
        // A missing v defaults to 1.0. A missing data becomes an empty JSON object, text is passed
        // as it is, and other values are serialised, so an object {"id":1} becomes the text
        // {"id":1}.
        request.setVersion(param.containsKey("v") ? param.getString("v") : "1.0");
        Object data = param.get("data");
        request.setData(data == null ? "{}" : data instanceof String ? (String) data : JSON.toJSONString(data));
        // getBooleanValue returns false for an absent key, so neither ecode nor a session is
        // requested unless the page asks for it.
        request.setNeedEcode(param.getBooleanValue("ecode"));
        request.setNeedSession(param.getBooleanValue("needLogin"));

        MtopBuilder builder = Mtop.instance(context).build(request, param.getString("ttid"));
        // type takes precedence over method; only POST in any letter case gives POST, and anything
        // else, including no method at all, gives GET.
        String method = param.containsKey("type") ? param.getString("type") : param.getString("method");
        builder.reqMethod("POST".equalsIgnoreCase(method) ? MethodEnum.POST : MethodEnum.GET);
        if (param.containsKey("timeout")) {
            try {
                // The same value is used as both the connect and the socket timeout; text such as
                // 3s fails to parse and the builder keeps its defaults.
                int timeout = Integer.parseInt(param.getString("timeout"));
                builder.setConnectionTimeoutMilliSecond(timeout).setSocketTimeoutMilliSecond(timeout);
            } catch (NumberFormatException e) {
                // the default timeouts stay
            }
        }
        Object headers = param.get("headers");
        if (headers instanceof Map) {
            @SuppressWarnings("unchecked") Map<String, Object> map = (Map<String, Object>) headers;
            java.util.HashMap<String, String> values = new java.util.HashMap<String, String>();
            for (Map.Entry<String, Object> entry : map.entrySet()) {
                // Header values are turned into text, so 5 becomes "5" and null becomes "null".
                values.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
            builder.headers(values);
        }
        // syncRequest blocks this worker thread until the gateway answers.
        return toResult(builder.syncRequest(), success, failure);
    }

    private MtopResult toResult(MtopResponse response, JSCallback success, JSCallback failure) {
        MtopResult result = new MtopResult(success, failure);
        // The result starts as a failure; later branches replace ret, because a JSONObject keeps
        // only one value per key.
        result.putArray("ret", new JSONArray().put("HY_FAILED"));
        result.putString("code", String.valueOf(response.getResponseCode()));
        if (response.isSessionInvalid()) {
            // An invalid session returns at once without a body, so the page gets only ret and
            // code.
            result.putArray("ret", new JSONArray().put("ERR_SID_INVALID"));
            return result;
        }
        try {
            if (response.getBytedata() != null) {
                org.json.JSONObject data = new org.json.JSONObject(new String(response.getBytedata(), StandardCharsets.UTF_8));
                // The code and a stat object are added into the body itself; without network
                // statistics, both stat values are 0.
                data.put("code", String.valueOf(response.getResponseCode()));
                org.json.JSONObject stat = new org.json.JSONObject();
                StatisticData netStat = response.getMtopStat() == null ? null : response.getMtopStat().getNetStat();
                stat.put("oneWayTime", netStat == null ? 0 : netStat.oneWayTime_AEngine);
                stat.put("recDataSize", netStat == null ? 0 : netStat.totalSize);
                data.put("stat", stat);
                result.setData(data);
            }
        } catch (Exception e) {
            // A body that is not a JSON object ends here, before setData, so the page gets
            // PARSE_ERROR and no body.
            result.setRetCode(MtopResponse.PARSE_ERROR);
            return result;
        }
        if (response.isApiSuccess()) {
            // setSuccess replaces HY_FAILED with HY_SUCCESS and selects the success callback;
            // otherwise the gateway's retCode is passed on.
            result.setSuccess(true);
        } else {
            result.setRetCode(response.getRetCode());
        }
        return result;
    }
}
