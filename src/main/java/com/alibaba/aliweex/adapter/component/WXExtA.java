/*
 * Weex anchor component that adds its own click handling when its host view is set up. Each click
 * hands the component to a new ClickActionPlugin, which is built from the instance's const_()
 * value.
 */
package com.alibaba.aliweex.adapter.component;

import com.alibaba.aliweex.plugin.ClickActionPlugin;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.ui.action.BasicComponentData;
import com.taobao.weex.ui.component.WXA;
import com.taobao.weex.ui.component.WXComponent;
import com.taobao.weex.ui.component.WXVContainer;
import com.taobao.weex.ui.view.WXFrameLayout;

/**
 *
 * A tag extended
 */

public class WXExtA extends WXA {
    public WXExtA(WXSDKInstance instance, WXVContainer parent, BasicComponentData basicComponentData) {
        super(instance, parent, basicComponentData);
    }

    @Override
    protected void onHostViewInitialized(WXFrameLayout host) {
        // The listener is added before the parent's setup runs.
        addClickListener(new WXComponent.OnClickListener() {
            @Override
            public void onHostViewClick() {
                // The plugin is built on each click rather than once.
                new ClickActionPlugin(WXExtA.this.getInstance().const_()).handleClick(WXExtA.this);
            }
        });
        super.onHostViewInitialized(host);
    }
}
