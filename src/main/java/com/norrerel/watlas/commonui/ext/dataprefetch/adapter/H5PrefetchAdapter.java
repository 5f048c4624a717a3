/*
 * Bridges prefetch requests from H5 pages to the shared flow and sends replies back through the
 * bridge callback context. prefetchH5 checks the enabled flag and the validator, copies "param"
 * into "data" when only "param" was given, and calls prefetchWithAdjustedParams. Its callback
 * forwards a JSON response as success. Errors and null responses become a failure result built by
 * buildH5Result, which carries a "ret" array and a "code". When the body can be parsed, the result
 * also carries the decoded body with network stats attached.
 */
package com.norrerel.watlas.commonui.ext.dataprefetch.adapter;

import android.taobao.windvane.jsbridge.WVCallBackContext;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import anetwork.channel.statist.StatisticData;

import com.ali.yulebao.utils.Logger;
import com.alibaba.fastjson.JSONObject;
import com.norrerel.watlas.commonui.ext.dataprefetch.DataPrefetch;
import com.norrerel.watlas.commonui.ext.dataprefetch.IPrefetchCallback;
import com.norrerel.watlas.commonui.ext.dataprefetch.Prefetcher;
import com.norrerel.watlas.commonui.ext.dataprefetch.h5.H5ResultData;
import com.norrerel.watlas.commonui.ext.dataprefetch.validator.H5ParamValidator;

import mtopsdk.mtop.domain.MtopResponse;

import org.json.JSONArray;

public class H5PrefetchAdapter extends BasePrefetchAdapter {

    private String TAG2 = "DataPrefetch.H5PrefetchAdapter";

    public H5PrefetchAdapter(Prefetcher prefetcher) {
        super(prefetcher);
    }

    public boolean prefetchH5(final JSONObject params, final WVCallBackContext context) {
        // Taken before the enabled check, so the logged query times cover the whole call.
        final long startTime = System.currentTimeMillis();
        if (!DataPrefetch.isPrefetchEnabled()) {
            return false;
        }
        // Returns false without sending when params is null or the validator rejects it.
        if (params != null && H5ParamValidator.validate(params)) {
            Logger.d(TAG2, "prefetch with h5");
            // Lets pages send arguments under "param" while the token logic works on "data". An
            // existing "data" takes priority.
            if (params.containsKey("param") && !params.containsKey("data")) {
                params.put("data", params.get("param"));
            }
            return prefetchWithAdjustedParams(params, new IPrefetchCallback() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    Logger.i(TAG2, "query time:" + (System.currentTimeMillis() - startTime) + " ms");
                    if (context != null) {
                        if (jsonObject != null) {
                            context.success(jsonObject.toJSONString());
                        } else {
                            // A null response body is reported as an error with code "-1", the
                            // same as a missing MtopResponse.
                            context.error(toErrorString(null));
                        }
                    }
                }

                @Override
                public void onError(@Nullable MtopResponse mtopResponse) {
                    Logger.i(TAG2, "query time:" + (System.currentTimeMillis() - startTime) + "  ms");
                    Logger.i(TAG2, "onError:" + mtopResponse);
                    if (context != null) {
                        context.error(toErrorString(mtopResponse));
                    }
                }
            });
        }
        return false;
    }

    @NonNull
    private String toErrorString(@Nullable MtopResponse mtopResponse) {
        return buildH5Result(mtopResponse).toString();
    }

    @NonNull
    private H5ResultData buildH5Result(@Nullable MtopResponse mtopResponse) {
        H5ResultData result = new H5ResultData();
        result.putArray("ret", new JSONArray().put("HY_FAILED"));

        if (mtopResponse == null) {
            result.putString("code", "-1");
            return result;
        }
        result.putString("code", String.valueOf(mtopResponse.getResponseCode()));

        //session过期错误码
        if (mtopResponse.isSessionInvalid()) {
            result.putArray("ret", new JSONArray().put("ERR_SID_INVALID"));
            return result;
        }

        try {
            // 解析数据
            if (mtopResponse.getBytedata() != null) {
                // The body is decoded as UTF-8 JSON and given the response code as a string plus a
                // "stat" object. When network stats are missing, oneWayTime and recDataSize are 0.
                String body = new String(mtopResponse.getBytedata(), "utf-8");
                org.json.JSONObject dataJsonObject = new org.json.JSONObject(body);
                dataJsonObject.put("code", String.valueOf(mtopResponse.getResponseCode()));

                // mtop统计数据
                org.json.JSONObject st = new org.json.JSONObject();
                if (mtopResponse.getMtopStat() != null && mtopResponse.getMtopStat().getNetStat() != null) {
                    StatisticData statisticData = mtopResponse.getMtopStat().getNetStat();
                    st.put("oneWayTime", statisticData.oneWayTime_AEngine);
                    st.put("recDataSize", statisticData.totalSize);
                } else {
                    st.put("oneWayTime", 0);
                    st.put("recDataSize", 0);
                }
                dataJsonObject.put("stat", st);
                result.setData(dataJsonObject);
            }

            // Success is set only after parsing. If decoding throws, the exception is logged, the
            // result keeps its failed defaults, and data stays unset when the body could not be
            // parsed.
            if (mtopResponse.isApiSuccess()) {
                result.setSuccess(true);
            }
        } catch (Exception e) {
            Logger.i(TAG2, "parseResult mtop response parse fail, content: " + mtopResponse.toString());
        }
        return result;
    }
}
