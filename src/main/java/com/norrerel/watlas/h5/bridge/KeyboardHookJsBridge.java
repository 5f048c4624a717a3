/*
 * Handles the "setHookBackKey" action from web pages by parsing JSON params into a model with an
 * enable flag. It forwards that flag to the keyboard hook feature the web view exposes as the JS
 * object "provider_keyboard_hook". The callback gets success only after the flag is set. Other
 * actions return false and are left to other plugins.
 */
package com.norrerel.watlas.h5.bridge;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.base.featurebridge.keyboardhook.IKeyboardHookFeature;
import com.norrerel.watlas.util.JsonUtils;

import java.io.Serializable;

/**
 * 设置返回键拦截
 *
 */
public class KeyboardHookJsBridge extends WVApiPlugin {
    private static final String TAG = "KeyboardHookJsBridge";

    private static final String ACTION_SET_HOOK_BACK_KEY = "setHookBackKey";

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        Logger.debug(TAG, "execute/in action:" + action + " params = " + params);
        // Returning true means the action was taken, even when the callback is then answered with
        // error.
        if (ACTION_SET_HOOK_BACK_KEY.equals(action)) {
            setHookBackKey(params, callbackContext);
            return true;
        }
        return false;
    }

    /**
     * 设置是否拦截返回键
     *
     * @param params          {"enable":true}
     * @param callbackContext 回调
     */
    private void setHookBackKey(String params, WVCallBackContext callbackContext) {
        // Unparseable params give a null model and an error callback.
        KeyBoardHookModel model = JsonUtils.parseObject(params, KeyBoardHookModel.class);
        if (model != null) {
            IKeyboardHookFeature feature = getKeyboardHookFeature();
            if (feature != null) {
                feature.setHookBackKey(model.enable);
                callbackContext.success();
            } else {
                // With no hook provider on the web view, nothing is changed and the page gets an
                // error.
                callbackContext.error();
            }
        } else {
            callbackContext.error();
        }
    }

    /**
     * The instanceof test also rejects null, so any provider object of another type gives null.
     */
    private IKeyboardHookFeature getKeyboardHookFeature() {
        if (mWebView != null) {
            Object provider = mWebView.getJsObject("provider_keyboard_hook");
            if (provider != null && provider instanceof IKeyboardHookFeature) {
                return (IKeyboardHookFeature) provider;
            }
        }
        return null;
    }

    /**
     * Bridge parameter model; enable decides whether the back key is intercepted.
     */
    public static class KeyBoardHookModel implements Serializable {
        public boolean enable;
    }
}
