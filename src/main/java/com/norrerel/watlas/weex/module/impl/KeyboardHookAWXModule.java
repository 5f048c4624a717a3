/*
 * Weex module that lets a page switch back-key hooking on or off through the keyboard-hook feature
 * on the instance's feature bridge.
 */
package com.norrerel.watlas.weex.module.impl;

import com.norrerel.watlas.base.featurebridge.keyboardhook.IKeyboardHookFeature;
import com.norrerel.watlas.weex.base.WatlasWXModule;
import com.norrerel.watlas.weex.base.WatlasWeexVersionInfo;
import com.norrerel.watlas.weex.module.IKeyboardHookAWXModule;
import com.taobao.weex.annotation.JSMethod;

public class KeyboardHookAWXModule extends WatlasWXModule implements IKeyboardHookAWXModule {

    @Override
    public WatlasWeexVersionInfo getVersionInfo() {
        return new WatlasWeexVersionInfo("1.0.0", "1", "0.10");
    }

    @Override
    @JSMethod
    public void setHookBackKey(boolean hook) {
        // If the instance has no bridge or no feature under "provider_keyboard_hook", the request
        // is dropped without error.
        IKeyboardHookFeature feature =
                getFeature("provider_keyboard_hook");
        if (null != feature) {
            feature.setHookBackKey(hook);
        }
    }

}
