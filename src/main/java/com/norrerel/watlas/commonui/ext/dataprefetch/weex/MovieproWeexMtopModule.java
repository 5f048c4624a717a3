/*
 * Lets Weex "mtop" requests be answered from prefetched data. register installs this class under
 * the module name "mtop". send only logs and then delegates to the parent. request first offers a
 * validated parameter object to the prefetch data adapter, and makes the inherited network request
 * only when the adapter does not take over the callbacks.
 */
package com.norrerel.watlas.commonui.ext.dataprefetch.weex;

import com.ali.yulebao.utils.Logger;
import com.alibaba.aliweex.adapter.module.mtop.WXMtopModule;
import com.alibaba.fastjson.JSONObject;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.commonui.ext.dataprefetch.DataPrefetch;
import com.norrerel.watlas.commonui.ext.dataprefetch.PrefetchParamUtil;
import com.norrerel.watlas.commonui.ext.dataprefetch.validator.H5ParamValidator;
import com.norrerel.watlas.util.JsonUtils;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXException;

public class MovieproWeexMtopModule extends WXMtopModule {

    private String TAG = "DataPrefetch.WeexMtopModule";

    /**
     * Registration failure is only logged, so the caller never sees the WXException.
     */
    public static void register() {
        try {
            WXSDKEngine.registerModule("mtop", MovieproWeexMtopModule.class);
        } catch (WXException e) {
            e.printStackTrace();
            Logger.error("DataPrefetch", "" + e);
        }
    }

    @JSMethod
    @Override
    public void send(String var, JSCallback callback) {
        Logger.info(TAG, "weex send:" + var);
        super.send(var, callback);
    }

    @JSMethod
    @Override
    public void request(JSONObject param, JSCallback successCallback, JSCallback failureCallback) {

        // The full parameter JSON is serialized only in debug mode, which keeps that cost out of
        // normal builds.
        if (WatlasContext.getConfig().isDebugMode()) {
            Logger.verbose(TAG, JsonUtils.toJsonString(param));
        }
        // 判断是否命中预拉取数据，如果命中那么无需调用父类方法
        boolean shouldCallSuper = true;
        // Prefetch is attempted only when prefetch is enabled, the parameters are non-null and
        // H5ParamValidator accepts them. A null param therefore always goes straight to the parent
        // request.
        if (DataPrefetch.isPrefetchEnabled()
                && param != null && H5ParamValidator.validate(param)) {
            // A true result from prefetchWeex means the prefetch side has taken over both
            // callbacks.
            shouldCallSuper = !DataPrefetch.getInstance().getDataAdapter().prefetchWeex(param, successCallback, failureCallback);
        }

        if (shouldCallSuper) {
            // On the fallback path the parameters are stored under the "data" key before the real
            // request is sent.
            PrefetchParamUtil.putDataParams("data", param);
            super.request(param, successCallback, failureCallback);
        }
    }

}
