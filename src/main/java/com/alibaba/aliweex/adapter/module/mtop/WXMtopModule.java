/*
 * Exposes Mtop calls to Weex JavaScript: each call builds a fresh WXMtopRequest tagged with a
 * protocol version, binds it to the instance's native_() handle, then sends using public_() and
 * the given callbacks.
 */
package com.alibaba.aliweex.adapter.module.mtop;

import com.alibaba.fastjson.JSONObject;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.Destroyable;
import com.taobao.weex.common.WXModule;

public class WXMtopModule extends WXModule implements Destroyable {
    public enum MTOP_VERSION {
        V1,
        V2
    }

    @JSMethod
    public void send(String dispatcherUrl, JSCallback callback) {
        // V1 path gets one callback; null fills the error-callback slot.
        new WXMtopRequest(MTOP_VERSION.V1).bindInstance(mWXSDKInstance.native_()).send(mWXSDKInstance.public_(), dispatcherUrl, callback, null);
    }

    @JSMethod
    public void request(JSONObject param, JSCallback success, JSCallback error) {
        // V2 path takes a JSON parameter object with separate success and error callbacks.
        new WXMtopRequest(MTOP_VERSION.V2).bindInstance(mWXSDKInstance.native_()).request(mWXSDKInstance.public_(), param, success, error);
    }

    @Override
    public void destroy() {
    }
}
