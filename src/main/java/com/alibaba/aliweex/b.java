package com.alibaba.aliweex;

import android.content.Context;

import com.taobao.weex.WXSDKInstance;

/**
 * The weex page instance of the aliweex layer; the app's instances extend it.
 */
public class b extends WXSDKInstance {

    public b(Context context, String instanceId) {
        super(context, instanceId);
    }
}
