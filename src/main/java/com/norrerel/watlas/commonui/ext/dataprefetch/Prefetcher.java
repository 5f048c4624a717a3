/*
 * Sends prefetch requests through ThunderBird in two ways. prefetch sends a ready parameter map.
 * prefetchWithConfig takes a config item, gives it its token fields and serializes it to JSON
 * before sending. Both report through the same callback interface.
 */
package com.norrerel.watlas.commonui.ext.dataprefetch;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.commonui.ext.dataprefetch.model.PrefetchItem;
import com.norrerel.watlas.util.JsonUtils;
import com.zenvelix.thunderbird.ThunderBird;

import java.util.Map;

public class Prefetcher {

    private String TAG = "DataPrefetch.Prefetcher";

    public Prefetcher() {
    }


    /**
     * 发起请求
     */
    public void prefetch(Map<String, Object> params, IPrefetchCallback prefetchCallback) {
        Logger.d(TAG, "prefetch");
        try {
            // Any exception thrown while sending is logged and turned into onError with a null
            // response, which the adapters map to code "-1".
            ThunderBird.request(params, prefetchCallback);
        } catch (Exception e) {
            Logger.e(TAG, String.valueOf(e));
            prefetchCallback.onError(null);
        }
    }

    /**
     * 发起请求, 组装参数
     */
    public void prefetchWithConfig(PrefetchItem prefetchItem, Map<String, String> params, IPrefetchCallback prefetchCallback) {
        Logger.w(TAG, "prefetch with config");
        if (prefetchItem == null) {
            return;
        }
        // Must run before serialization so that the token and the "data.token" entry are part of
        // the JSON sent.
        PrefetchParamUtil.applyParams(prefetchItem);
        if (WatlasContext.getConfig().isDebugMode()) {
            Logger.d(TAG, JsonUtils.toJsonString(prefetchItem), "------prefetch-----");
        }
        ThunderBird.prefetch(JsonUtils.toJsonString(prefetchItem), params, prefetchCallback);
    }
}
