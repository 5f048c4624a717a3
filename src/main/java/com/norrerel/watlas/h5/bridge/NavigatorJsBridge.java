/*
 * Opens other pages for a web view and returns their results to it. navigateTo and
 * navigateForResult parse a target URL and parameters and call the navigator service. With an
 * Activity host and a request code, the JS callback is held in callbacks under that code and is
 * answered only when onActivityResult brings the result back. finishWithResult passes the parsed
 * result to the web view feature's popWebWindow. Each callback is taken out of the map when its
 * result arrives, so each one is answered once.
 */
package com.norrerel.watlas.h5.bridge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVCallBackContext;
import android.util.SparseArray;

import com.ali.yulebao.utils.Logger;
import com.ali.yulebao.utils.StringUtils;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.featurebridge.webview.IWebViewFeature;
import com.norrerel.watlas.base.featurebridge.webview.JsResultModel;
import com.norrerel.watlas.util.JsonUtils;

import java.io.Serializable;
import java.util.HashMap;

public class NavigatorJsBridge extends WVApiPlugin {

    private static final String TAG = "JsBridge";

    private static final String ACTION_NAVIGATE_TO = "navigateTo"; // 跳转
    private static final String ACTION_FINISH_WITH_RESULT = "finishWithResult"; // 回退
    private static final String ACTION_NAVIGATE_FOR_RESULT = "navigateForResult"; // 跳转带回调

    /**
     * Created on first save; maps each pending request code to the JS callback waiting for that
     * page's result.
     */
    private SparseArray<WVCallBackContext> callbacks;

    @Override
    public boolean execute(String action, String params, WVCallBackContext callbackContext) {
        Logger.debug(TAG, "execute/in action:" + action + " params = " + params);
        if (ACTION_NAVIGATE_TO.equals(action)) {
            handleNavigateTo(params, callbackContext);
            return true;
        } else if (ACTION_FINISH_WITH_RESULT.equals(action)) {
            handleFinishWithResult(params, callbackContext);
            return true;
        } else if (ACTION_NAVIGATE_FOR_RESULT.equals(action)) {
            handleNavigateForResult(params, callbackContext);
            return true;
        }
        return false;
    }

    public static class NavModel implements Serializable {
        public String url;   //目标页面url
        public HashMap<String, String> param;  //目标页面参数
        /**
         * Set by the page for navigateTo; navigateForResult ignores it and generates its own.
         */
        public int requestCode; // 回调标识

    }

    /**
     * 跳转
     *
     * @param params          {"url":"http://your-url"}
     * @param callbackContext 回调
     */
    private void handleNavigateTo(String params, WVCallBackContext callbackContext) {
        NavModel model = JsonUtils.parseObject(params, NavModel.class);
        if (model != null && !StringUtils.isEmpty(model.url)) {
            // A positive page-supplied code with an Activity host takes the result path. The
            // callback is not answered here but from onActivityResult. The code is also added to
            // the target parameters as text, for example 7 becomes "7".
            if (model.requestCode > 0 && mContext instanceof Activity) {
                saveCallback(model.requestCode, callbackContext);
                if(model.param == null){
                    model.param = new HashMap<>();
                }
                model.param.put("requestCode",String.valueOf(model.requestCode));
                WatlasContext.getNavigatorService().navigatorTo((Activity) mContext,
                        model.url, model.param, model.requestCode, null);
            } else {
                // Without a positive code or an Activity host, the page is opened without waiting
                // for a result and success is answered at once.
                WatlasContext.getNavigatorService().navigatorTo(model.url, model.param);
                callbackContext.success();
            }
        } else {
            // A missing model or an empty URL is answered with error before any navigation.
            callbackContext.error();
            return;
        }

    }

    /**
     * 回退
     *
     * @param params          返回给上一页的结果
     * @param callbackContext 回调
     */
    private void handleFinishWithResult(String params, WVCallBackContext callbackContext) {
        // The parsed result model is passed to popWebWindow without a null check. callbackContext
        // is never answered on this path.
        IWebViewFeature feature = getWebViewFeature();
        JsResultModel model = JsonUtils.parseObject(params, JsResultModel.class);
        if (feature != null) {
            feature.popWebWindow(model);
        }
    }

    /**
     * 跳转并接受结果
     *
     * @param params          {"url":"http://your-url"}
     * @param callbackContext 回调
     */
    private void handleNavigateForResult(String params, WVCallBackContext callbackContext) {
        NavModel model = JsonUtils.parseObject(params, NavModel.class);
        if (model != null && !StringUtils.isEmpty(model.url)) {
            if (mContext instanceof Activity) {
                // The request code comes from the navigator service rather than from the page, so
                // the page does not need to choose one.
                int requestCode = WatlasContext.getNavigatorService().generateRequestCode();
                if(model.param == null){
                    model.param = new HashMap<>();
                }
                model.param.put("requestCode",String.valueOf(requestCode));
                // The callback is stored under the generated code before navigating, so that
                // onActivityResult can match the result to it.
                saveCallback(requestCode, callbackContext);
                WatlasContext.getNavigatorService().navigatorTo((Activity) mContext,
                        model.url, model.param, requestCode, null);
            } else {
                // A non-Activity host cannot receive activity results, so this opens the page and
                // answers success without a result.
                WatlasContext.getNavigatorService().navigatorTo(model.url, model.param);
                callbackContext.success();
            }
        } else {
            callbackContext.error();
            return;
        }
    }

    private IWebViewFeature getWebViewFeature() {
        if (mWebView != null) {
            Object provider = mWebView.getJsObject("provider_web_view");
            if (provider != null && provider instanceof IWebViewFeature) {
                return (IWebViewFeature) provider;
            }
        }
        return null;
    }

    /**
     * Ignores non-positive codes and null callbacks. A second save under the same code replaces
     * the earlier callback.
     */
    private void saveCallback(int requestCode, WVCallBackContext callbackContext) {
        if (requestCode > 0 && callbackContext != null) {
            if (callbacks == null) {
                callbacks = new SparseArray<>();
            }
            callbacks.put(requestCode, callbackContext);
        }
    }

    /**
     * One-shot lookup that removes the callback when found, so a repeated result for the same code
     * gets null.
     */
    private WVCallBackContext takeCallback(int requestCode) {
        if (callbacks == null) {
            return null;
        }
        WVCallBackContext callback = callbacks.get(requestCode);
        if (callback != null) {
            callbacks.delete(requestCode);
            return callback;
        }
        return null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Results for codes this bridge never saved are ignored.
        WVCallBackContext callback = takeCallback(requestCode);
        if (callback == null) {
            return;
        }
        // On RESULT_OK the JSON string stored in the navigator's EXTRA_RESULT_DATA extra is parsed
        // and returned wrapped in a success JsResultModel. Any other result code is answered with
        // error.
        if (resultCode == Activity.RESULT_OK) {
            String jsonData = null;
            if (data != null && data.getExtras() != null) {
                Bundle extras = data.getExtras();
                jsonData = extras
                        .getString("com.norrerel.watlas.navigator.EXTRA_RESULT_DATA");
            }
            JsResultModel jsResultModel = JsResultModel.createSuccess(
                    JsonUtils.parseJsonObject(jsonData));
            callback.success(JsonUtils.toJsonString(jsResultModel));
        } else {
            callback.error();
        }
    }
}
