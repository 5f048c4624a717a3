/*
 * Starts data prefetches for a navigation URL. The URL is split into its base path and its query
 * parameters, any extra parameters are merged over the query ones, and the config manager is asked
 * for the prefetch items that match that path and parameter set. Each matched item is cloned and
 * handed to the Prefetcher with the merged parameters, and the callbacks only log timing in debug
 * mode. The boolean result tells the caller whether any prefetch was configured for the URL, not
 * whether a request succeeded.
 */
package com.norrerel.watlas.commonui.ext.dataprefetch;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ali.yulebao.utils.Logger;
import com.ali.yulebao.utils.UrlUtils;
import com.alibaba.fastjson.JSONObject;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.commonui.ext.dataprefetch.model.PrefetchItem;

import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.MtopResponse;

/**
 *
 * 处理dataprefetch跳转
 */
public class NavigatorHelper {
    private final String TAG = "DataPrefetch.NavigatorHelper";
    private final Prefetcher prefetcher;
    private final PrefetchConfigManager itemProvider;

    NavigatorHelper(@NonNull Prefetcher prefetcher, @NonNull PrefetchConfigManager itemProvider) {
        this.prefetcher = prefetcher;
        this.itemProvider = itemProvider;
    }


    /**
     * Returns false when the URL has no base part or when no item matches. Returns true as soon as
     * at least one item was found, even if every clone fails and nothing is sent.
     */
    public boolean processPrefetch(String url, Map<String, String> extraParams) {
        Logger.d(TAG, "process Prefetch");
        String urlWithoutParams = UrlUtils.getUrlWithoutParams(url);
        if (TextUtils.isEmpty(urlWithoutParams)) {
            Logger.d(TAG, "matchedParams == false.  urlWithoutParams is empty");
            return false;
        }
        Map<String, String> params = UrlUtils.getParams(url);
        if (extraParams != null) {
            // Extra parameters overwrite query parameters with the same key. For "a=1" in the URL
            // and extra {a: 2}, the items are matched and requested with a=2.
            params.putAll(extraParams);
        }
        List<PrefetchItem> prefetchItems = itemProvider.getPrefetchList(urlWithoutParams, params);
        if (prefetchItems == null || prefetchItems.isEmpty()) {
            Logger.d(TAG, "matchedParams == false.  not prefetch item");
            return false;
        }
        for (PrefetchItem item : prefetchItems) {
            PrefetchItem clonedItem = null;
            try {
                // The Prefetcher receives the clone, not the stored item, and applyParams later
                // edits the object it is given.
                clonedItem = item.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            // An item that fails to clone is skipped, and the loop goes on with the rest.
            if (clonedItem == null) {
                continue;
            }
            // Taken per item just before its request, so each callback reports the time from its
            // own send to its reply.
            final long startTime = System.currentTimeMillis();
            prefetcher.prefetchWithConfig(clonedItem, params, new IPrefetchCallback() {
                @Override
                public void onResponse(JSONObject jsonObject) {
                    if (WatlasContext.getConfig().isDebugMode()) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.i(TAG, "query time:" + (currentTimeMillis - startTime) + "    currTime:" + currentTimeMillis);
                    }
                }

                @Override
                public void onError(MtopResponse mtopResponse) {
                    if (WatlasContext.getConfig().isDebugMode()) {
                        long currentTimeMillis = System.currentTimeMillis();
                        Logger.i(TAG, "query error:" + (System.currentTimeMillis() - startTime) + "  " + mtopResponse + "    currTime:" + currentTimeMillis);
                    }
                }
            });
        }
        Logger.d(TAG, "process Prefetch, handled prefetch");
        return true;
    }
}
