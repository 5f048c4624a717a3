/*
 * Bridges prefetch requests from Weex pages to the shared flow, with separate success and failure
 * JS callbacks. prefetchWeex passes the params as given to prefetchWithAdjustedParams, and a
 * response goes straight to the success callback. An error is turned by buildWeexResult into a
 * result object that holds the callback to use. invokeCallbacks converts that result to fastjson
 * and invokes that callback once.
 */
package com.norrerel.watlas.commonui.ext.dataprefetch.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anetwork.channel.statist.StatisticData;

import com.ali.yulebao.utils.Logger;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.aliweex.adapter.module.mtop.MtopResult;
import com.norrerel.watlas.commonui.ext.dataprefetch.DataPrefetch;
import com.norrerel.watlas.commonui.ext.dataprefetch.IPrefetchCallback;
import com.norrerel.watlas.commonui.ext.dataprefetch.Prefetcher;
import com.taobao.weex.bridge.JSCallback;

import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONArray;

public class WeexPrefetchAdapter extends BasePrefetchAdapter {
    private String TAG3 = "DataPrefetch.WeexPrefetchAdapter";

    public WeexPrefetchAdapter(Prefetcher prefetcher) {
        super(prefetcher);
    }

    /**
     * weex的数据结构
     */
    public boolean prefetchWeex(JSONObject params, final JSCallback success, final JSCallback failure) {
        if (!DataPrefetch.isPrefetchEnabled()) {
            return false;
        }
        if (params == null) {
            return false;
        }
        // Taken after the checks, so the timing covers only the handoff and the request.
        final long startTime = System.currentTimeMillis();
        return prefetchWithAdjustedParams(params, new IPrefetchCallback() {
            @Override
            public void onResponse(JSONObject jsonObject) {
                Logger.i(TAG3, "query time:" + (System.currentTimeMillis() - startTime) + " ms");
                if (success != null) {
                    // jsonObject is passed on even when it is null. Unlike the H5 path, there is
                    // no null-to-error mapping here.
                    success.invoke(jsonObject);
                }
            }

            @Override
            public void onError(@Nullable MtopResponse mtopResponse) {
                Logger.i(TAG3, "query time:" + (System.currentTimeMillis() - startTime) + "  ms");
                Logger.i(TAG3, "onError:" + mtopResponse);
                invokeCallbacks(success, failure, mtopResponse);
            }
        });
    }

    private void invokeCallbacks(JSCallback success, JSCallback failure, @Nullable MtopResponse mtopResponse) {
        MtopResult mtopResult = buildWeexResult(success, failure, mtopResponse);
        // The result is serialized to a string and parsed again. When that JSON lacks "result",
        // the result data is added under that key so the page receives it.
        JSONObject jsonResult = JSON.parseObject(mtopResult.toString());
        if (!jsonResult.containsKey("result")) {
            jsonResult.put("result", mtopResult.getResultData());
        }
        // The callback comes from the result rather than from this method's arguments. When the
        // result holds no callback, nothing is invoked.
        JSCallback callback = mtopResult.getCallback();
        if (callback != null) {
            callback.invoke(jsonResult);
        }
    }

    @NonNull
    private MtopResult buildWeexResult(JSCallback success, JSCallback failure, @Nullable MtopResponse response) {
        MtopResult result = new MtopResult(success, failure);
        result.putArray("ret", new JSONArray().put("HY_FAILED"));

        if (response == null) {
            result.putString("code", "-1");
            return result;
        }
        result.putString("code", String.valueOf(response.getResponseCode()));

        //session过期错误码
        if (response.isSessionInvalid()) {
            result.putArray("ret", new JSONArray().put("ERR_SID_INVALID"));
            return result;
        }

        try {
            // 解析数据
            if (response.getBytedata() != null) {
                String body = new String(response.getBytedata(), "utf-8");
                org.json.JSONObject dataJsonObject = new org.json.JSONObject(body);
                dataJsonObject.put("code", String.valueOf(response.getResponseCode()));

                // mtop统计数据
                org.json.JSONObject st = new org.json.JSONObject();
                if (response.getMtopStat() != null && response.getMtopStat().getNetStat() != null) {
                    StatisticData statisticData = response.getMtopStat().getNetStat();
                    st.put("oneWayTime", statisticData.oneWayTime_AEngine);
                    st.put("recDataSize", statisticData.totalSize);
                } else {
                    st.put("oneWayTime", 0);
                    st.put("recDataSize", 0);
                }
                dataJsonObject.put("stat", st);
                result.setData(dataJsonObject);
            }

            if (response.isApiSuccess()) {
                result.setSuccess(true);
            } else {
                // Unlike the H5 path, a failed API call also records the response's ret code on
                // the result.
                result.setRetCode(response.getRetCode());
            }
        } catch (Exception e) {
            // A parse failure is logged, and the result is still returned with whatever fields
            // were set before the exception.
            Logger.i(TAG3, "create mtop response  fail, content: " + response.toString());
        }
        return result;
    }
}
