/*
 * Shapes prefetch request parameters around a token and previously fetched data. For config items,
 * applyParams adds the token to the item's data object and, when the item asks for a token, lists
 * "data.token" in its prefetch array. For adapter requests given as a raw JSON object,
 * attachPrefetchData first copies cached prefetch data in under "prefetch" by prefetchId.
 * putDataParams then makes sure the data sub-object exists, adds the token and, when needToken is
 * true, appends "data.token" to the "prefetch" array. The token is read from DataPrefetch's helper
 * on every call.
 */
package com.norrerel.watlas.commonui.ext.dataprefetch;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.ali.yulebao.utils.Logger;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.norrerel.watlas.commonui.ext.dataprefetch.model.PrefetchItem;

public class PrefetchParamUtil {

    public static void applyParams(PrefetchItem item) {
        if (item == null) {
            return;
        }
        addToken(item.data);
        addTokenPrefetch(item);
    }

    /**
     * A missing value under dataKey, or one that cannot be read as an object, is replaced by a new
     * empty object stored in paramsJSON, so the token has a place to go.
     */
    public static void putDataParams(String dataKey, JSONObject paramsJSON) {
        if (paramsJSON != null && !TextUtils.isEmpty(dataKey)) {
            JSONObject dataJSONObject = null;
            try {
                dataJSONObject = paramsJSON.getJSONObject(dataKey);
            } catch (Exception e) {
                Logger.d("DataPrefetch", e.toString());
            }
            if (dataJSONObject == null) {
                dataJSONObject = new JSONObject();
                paramsJSON.put(dataKey, dataJSONObject);
            }
            addToken(dataJSONObject);
            addTokenPrefetchKey(paramsJSON);
        }

    }

    /**
     * Does nothing when prefetchId is absent or not a string, or when a "prefetch" key is already
     * present, so prefetch entries the caller supplied are not overwritten. A missing or empty
     * cached array adds nothing.
     */
    public static void attachPrefetchData(JSONObject dataParams) {
        if (dataParams != null && dataParams.containsKey("prefetchId")) {
            if (dataParams.containsKey("prefetch")) {
                return;
            }
            Object prefetchId = dataParams.get("prefetchId");
            if (prefetchId != null && prefetchId instanceof String) {
                JSONArray prefetchData = DataPrefetch.getInstance().getPrefetchData((String) prefetchId);
                if (prefetchData != null && !prefetchData.isEmpty()) {
                    dataParams.put("prefetch", prefetchData);
                }
            }
        }
    }

    /**
     * An existing "token" is never replaced. An empty helper token leaves the object without one.
     */
    private static void addToken(JSONObject dataJSONObject) {
        if (dataJSONObject != null && !dataJSONObject.containsKey("token")) {
            String token = DataPrefetch.getInstance().getHelper().getToken();
            if (!TextUtils.isEmpty(token)) {
                dataJSONObject.put("token", token);
            } else {
                dataJSONObject.remove("token");
            }
        }
    }

    /**
     * Only items with needToken set get "data.token" in their prefetch list. The contains check
     * keeps it from being added twice across repeated calls.
     */
    private static void addTokenPrefetch(PrefetchItem item) {
        if (item != null && item.needToken) {
            if (item.prefetch == null) {
                item.prefetch = new JSONArray();
            }
            if (!item.prefetch.contains("data.token")) {
                item.prefetch.add("data.token");
            }
        }
    }

    /**
     * Errors reading needToken or prefetch are logged and treated as false or as an empty array.
     * The array is put back under "prefetch" so that a newly made one is stored.
     */
    private static void addTokenPrefetchKey(@NonNull JSONObject paramsJSON) {
        boolean hasToken = false;
        try {
            hasToken = paramsJSON.containsKey("needToken") && paramsJSON.getBooleanValue("needToken");
        } catch (Exception e) {
            Logger.i("DataPrefetch", e.toString());
        }

        if (paramsJSON != null && hasToken) {
            JSONArray prefetches = null;
            try {
                prefetches = paramsJSON.getJSONArray("prefetch");
            } catch (Exception e) {
                Logger.i("DataPrefetch", e.toString());
            }
            if (prefetches == null) {
                prefetches = new JSONArray();
            }
            if (!prefetches.contains("data.token")) {
                prefetches.add("data.token");
            }
            paramsJSON.put("prefetch", prefetches);
        }
    }
}
