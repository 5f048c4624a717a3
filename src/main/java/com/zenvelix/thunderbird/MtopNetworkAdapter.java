/*
 * Default NetworkAdapter that turns a request parameter map into a blocking mtop call on the
 * calling thread. It reads "api" and "v" for the API name and version and flattens "data" into
 * string pairs. It takes the JSON type from "type", a socket timeout from "timeout", POST from
 * "reqMethod", and headers from "referer" and "ext_headers". Any exception while building or
 * sending ends in a null result instead of a thrown error.
 */
package com.zenvelix.thunderbird;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.zenvelix.thunderbird.api.NetworkAdapter;

import java.util.HashMap;
import java.util.Map;

import mtopsdk.mtop.domain.JsonTypeEnum;
import mtopsdk.mtop.domain.MethodEnum;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.domain.ProtocolEnum;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopBuilder;
import mtopsdk.mtop.util.ReflectUtil;

class MtopNetworkAdapter implements NetworkAdapter {

    @Override
    public MtopResponse syncRequest(Context context, Map<String, Object> requestParams) {
        try {
            Logger.log("default request");
            MtopRequest request = new MtopRequest();
            String api = (String) requestParams.get("api");
            String v = (String) requestParams.get("v");
            request.setApiName(api);
            request.setVersion(v);
            request.setNeedEcode(false);
            Map<String, String> params = new HashMap<String, String>();
            if (requestParams.containsKey("data")) {
                Object data = requestParams.get("data");
                // "data" may be JSON text or a fastjson JSONObject; top-level values are flattened
                // with toString, so nested objects become JSON text and keys with a null value are
                // skipped.
                if (data instanceof String || data instanceof JSONObject) {
                    JSONObject jsonObj = JSON.parseObject(data.toString());
                    for (String key : jsonObj.keySet()) {
                        Object value = jsonObj.get(key);
                        if (value != null) {
                            params.put(key, value.toString());
                        }
                    }
                }
            }
            request.setData(ReflectUtil.converMapToDataStr(params));
            JsonTypeEnum jsonTypeEnum = JsonTypeEnum.ORIGINALJSON;
            String type = (String) requestParams.get("type");
            // Only the exact string "json" selects JsonTypeEnum.JSON; any other or missing value
            // keeps ORIGINALJSON.
            if (!TextUtils.isEmpty(type) && type.equals("json")) {
                jsonTypeEnum = JsonTypeEnum.JSON;
            }

            MtopBuilder builder = Mtop.instance(context).build(request, null).setJsonType(jsonTypeEnum);

            builder.protocol(ProtocolEnum.HTTPSECURE);
            builder.useWua();

            int timeout = 20 * 1000;
            Object timeoutObj = requestParams.get("timeout");
            // Only a Long is honoured; an Integer or String keeps the 20 second default, and a
            // Long outside int range makes parseInt throw, so the call returns null.
            if(timeoutObj != null && timeoutObj instanceof Long){
               timeout = Integer.parseInt(timeoutObj.toString());
            }
            // A zero or negative timeout becomes 200 seconds, e.g. timeout 0L gives 200000 ms.
            timeout = timeout > 0 ? timeout : 200*1000;

            builder.setSocketTimeoutMilliSecond(timeout);

            Object reqMethod = requestParams.get("reqMethod");
            // A non-String reqMethod fails the cast and ends in a null result; anything other than
            // "post" in any letter case sets no method here.
            if (reqMethod != null && "post".equalsIgnoreCase((String) reqMethod)) {
                builder.reqMethod(MethodEnum.POST);
            }

            Map<String, String> headers = new HashMap<>();
            String referer = (String) requestParams.get("referer");
            if (!TextUtils.isEmpty(referer)) {
                headers.put("referer", referer);
            }

            // header里加的额外信息，json。
            Object extHeader = requestParams.get("ext_headers");
            if (extHeader != null && extHeader instanceof String) {
                JSONObject jsonObj = JSON.parseObject((String) extHeader);
                for (String key : jsonObj.keySet()) {
                    // Each header value is stringified; a JSON null value throws here and the
                    // whole call returns null.
                    headers.put(key, jsonObj.get(key).toString());
                }
            }

            builder.headers(headers);

            return builder.syncRequest();
        } catch (Exception e) {
            //do nothing
        }

        return null;
    }
}
