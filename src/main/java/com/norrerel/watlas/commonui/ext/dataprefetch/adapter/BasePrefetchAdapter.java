/*
 * Common entry for page-side prefetches. When prefetching is enabled, it enriches the caller's
 * JSON with cached data and a token under "data" and then hands it to the shared Prefetcher.
 * Subclasses wrap their own callback types around this.
 */
package com.norrerel.watlas.commonui.ext.dataprefetch.adapter;

import com.ali.yulebao.utils.Logger;
import com.alibaba.fastjson.JSONObject;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.commonui.ext.dataprefetch.DataPrefetch;
import com.norrerel.watlas.commonui.ext.dataprefetch.IPrefetchCallback;
import com.norrerel.watlas.commonui.ext.dataprefetch.PrefetchParamUtil;
import com.norrerel.watlas.commonui.ext.dataprefetch.Prefetcher;

public abstract class BasePrefetchAdapter {

    protected final Prefetcher prefetcher;
    private String TAG = "DataPrefetch.BasePrefetchAdapter";

    public BasePrefetchAdapter(Prefetcher prefetcher) {
        this.prefetcher = prefetcher;
    }

    /**
     * 默认使用'data'作为参数的key,如果跟业务方约定其他key，注意覆写
     * 发起预请求
     */
    public boolean prefetchWithAdjustedParams(JSONObject params, IPrefetchCallback callback) {
        boolean succ = false;
        if (DataPrefetch.isPrefetchEnabled()) {
            // Runs before putDataParams, because a "prefetch" key added by the token step would
            // make attachPrefetchData skip the cached data.
            PrefetchParamUtil.attachPrefetchData(params);
            PrefetchParamUtil.putDataParams("data", params);
            if (WatlasContext.getConfig().isDebugMode()) {
                Logger.d(TAG, params.toJSONString(), "--------prefetch with adjusted params--------");
            }
            prefetcher.prefetch(params, callback);
            // True means the request was handed off, not that it succeeded. The result is false
            // only when prefetching is disabled.
            succ = true;
        }
        return succ;
    }
}
