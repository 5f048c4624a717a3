/*
 * Weex module that lets a page send a named global event through its own instance.
 */
package com.norrerel.watlas.weex.module.impl;

import com.norrerel.watlas.weex.base.WatlasWXModule;
import com.norrerel.watlas.weex.base.WatlasWeexVersionInfo;
import com.norrerel.watlas.weex.module.IEventDispatcherAWXModule;
import com.taobao.weex.annotation.JSMethod;

import java.util.HashMap;
import java.util.Map;

public class EventDispatcherAWXModule extends WatlasWXModule implements IEventDispatcherAWXModule {

    @Override
    public WatlasWeexVersionInfo getVersionInfo() {
        return new WatlasWeexVersionInfo("1.0.0", "1", "0.10");
    }

    @Override
    @JSMethod
    public void sendGlobalEvent(String eventName, String params) {
        // The map is keyed by the event name itself and holds the raw params string, e.g.
        // ("refresh", "{id:1}") becomes {refresh="{id:1}"}, passed with the name to do__43.
        Map<String, Object> param = new HashMap<>();
        param.put(eventName, params);
        mWXSDKInstance.do__43(eventName, param);
    }

}
