package com.alibaba.aliweex;

import com.alibaba.aliweex.adapter.component.WXExtA;
import com.alibaba.aliweex.adapter.module.mtop.WXMtopModule;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;
import com.taobao.weex.utils.WXLogUtils;

/**
 * Starts the aliweex layer on the weex engine once AliWeexManager holds its adapters: registers
 * the gateway module "mtop" and the link component "a". A second call does nothing.
 */
public class a_2 {

    private static boolean initialized;

    public static synchronized void do__2() {
        if (initialized) {
            return;
        }
        try {
            WXSDKEngine.registerModule("mtop", WXMtopModule.class);
            WXSDKEngine.registerComponent("a", WXExtA.class);
            initialized = true;
        } catch (WXException e) {
            WXLogUtils.e("AliWeex", WXLogUtils.getStackTrace(e));
        }
    }
}
