package com.norrerel.watlas.commonui.ext.dataprefetch.h5;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.norrerel.watlas.commonui.ext.dataprefetch.DataPrefetch;

/**
 * Lets H5 pages take prefetched data: "DataPrefetch.prefetch" with a gateway request answers from
 * the prefetch, and fails when the request was not prefetched.
 */
public class H5PrefetchRegistrar {
    public static final String PLUGIN_NAME = "DataPrefetch";

    public static void register() {
        WVPluginManager.registerPlugin(PLUGIN_NAME, PrefetchPlugin.class, true);
    }

    public static class PrefetchPlugin extends WVApiPlugin {
        @Override
        public boolean execute(String action, String params, WVCallBackContext callbackContext) {
            if (!"prefetch".equals(action)) {
                return false;
            }
            JSONObject json = null;
            try {
                json = JSON.parseObject(params);
            } catch (RuntimeException e) {
                // not JSON: not prefetched
            }
            DataPrefetch prefetch = DataPrefetch.getInstance();
            if (prefetch == null || !prefetch.getPrefetchAdapter().prefetchH5(json, callbackContext)) {
                callbackContext.error();
            }
            return true;
        }
    }
}
