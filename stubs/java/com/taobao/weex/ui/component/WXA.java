// Stand-in for the Weex engine's WXA: the link element, a container on a frame layout.
package com.taobao.weex.ui.component;

import android.content.Context;

import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.view.WXFrameLayout;

public class WXA extends WXVContainer<WXFrameLayout> {
    public WXA(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected WXFrameLayout initComponentHostView(Context context) {
        return new WXFrameLayout(context);
    }
}
