/*
 * Plain navigation goes to the app's navigator service, while navigateForResult keeps the JS
 * callback in a map keyed by a request code until onActivityResult delivers the started screen's
 * result. finishWithResult is the other half of that exchange, serialising its data into an intent
 * extra that onActivityResult reads back and parses. Finishing and result delivery need the
 * instance's context to be an Activity; otherwise those calls do nothing or fall back to plain
 * navigation.
 */
package com.norrerel.watlas.weex.module.impl;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.SparseArray;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.util.JsonUtils;
import com.norrerel.watlas.weex.base.WatlasWXModule;
import com.norrerel.watlas.weex.base.WatlasWeexVersionInfo;
import com.norrerel.watlas.weex.model.WeexResultModel;
import com.norrerel.watlas.weex.module.INavigatorAWXModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.Map;

/**
 * Navigator trigger module
 */
public class NavigatorAWXModule extends WatlasWXModule implements INavigatorAWXModule {

    /**
     * Maps request code to pending callback; created on first use and emptied one entry per
     * delivered result.
     */
    private SparseArray<JSCallback> callbackMap;

    @Override
    public WatlasWeexVersionInfo getVersionInfo() {
        return new WatlasWeexVersionInfo("1.1.0", "1", "0.10");
    }

    @Override
    @JSMethod
    public void navigateTo(String url) {
        navigateTo(url, null);
    }

    @Override
    @JSMethod
    public void navigateTo(String url, Map<String, String> params) {
        WatlasContext.getNavigatorService().navigatorTo(url, params);
    }

    @Override
    @JSMethod
    public void navigateForResult(String url, Map<String, String> params,
                                  JSCallback callback) {
        Context context = mWXSDKInstance.import_();
        // Without a callback or an Activity to receive the result, navigation still happens but
        // nothing waits for a result.
        if (null == callback || !(context instanceof Activity)) {
            navigateTo(url, params);
            return;
        }

        Activity activity = (Activity) context;
        int requestCode = WatlasContext.getNavigatorService().generateRequestCode();
        // Stored before navigating so the result can find it; a request code of zero or less is
        // not stored, and then no result will ever reach this callback.
        addToCallbackMap(requestCode, callback);
        WatlasContext.getNavigatorService().navigatorTo(activity, url, params, requestCode, null);
    }

    @Override
    @JSMethod
    public void finish() {
        Context context = mWXSDKInstance.import_();
        if (null != context && context instanceof Activity) {
            Activity activity = (Activity) context;
            activity.finish();
        }
    }

    @Override
    @JSMethod
    public void finishWithResult(WeexResultModel resultModel) {
        Context context = mWXSDKInstance.import_();
        if (null != context && context instanceof Activity) {
            Activity activity = (Activity) context;
            Intent data = null;

            // A null model finishes with no data intent; otherwise the model's data is stored as
            // JSON under the extra that onActivityResult reads.
            if (null != resultModel) {
                data = new Intent();
                String resultDataJson = JsonUtils.toJsonString(resultModel.data);
                data.putExtra("com.norrerel.watlas.navigator.EXTRA_RESULT_DATA", resultDataJson);
            }

            // Only a result of "success" in any case, e.g. "SUCCESS", yields RESULT_OK; any other
            // value or a null model yields RESULT_CANCELED.
            int resultCode = Activity.RESULT_CANCELED;
            if (null != resultModel && "success".equalsIgnoreCase(resultModel.result)) {
                resultCode = Activity.RESULT_OK;
            }

            activity.setResult(resultCode, data);
            activity.finish();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int result, Intent data) {
        super.onActivityResult(requestCode, result, data);
        // Removing the callback means a repeated delivery for the same code is ignored; codes this
        // module never registered return here too.
        JSCallback callback = getCallbackAndRemove(requestCode);
        if (null == callback) {
            return;
        }

        WeexResultModel resultModel = null;
        // RESULT_OK becomes a success model built from the parsed extra, whose string is null when
        // the intent or its extras are missing; every other code becomes an error model with no
        // data.
        if (result == Activity.RESULT_OK) {
            String dataJson = null;
            if (null != data && null != data.getExtras()) {
                dataJson = data.getExtras()
                        .getString("com.norrerel.watlas.navigator.EXTRA_RESULT_DATA");
            }
            resultModel = WeexResultModel.createSuccess(JsonUtils.parseJsonObject(dataJson));
        } else {
            resultModel = WeexResultModel.createError(null);
        }

        callback.invoke(resultModel);
    }

    private void addToCallbackMap(int requestCode, JSCallback callback) {
        if (requestCode > 0 && null != callback) {
            if (null == callbackMap) {
                this.callbackMap = new SparseArray<>();
            }
            callbackMap.put(requestCode, callback);
        }
    }

    /**
     * Returns null both when no map exists yet and when the code has no entry.
     */
    private JSCallback getCallbackAndRemove(int requestCode) {
        if (null == callbackMap) {
            return null;
        }

        JSCallback callback = callbackMap.get(requestCode);
        if (null != callback) {
            callbackMap.delete(requestCode);
            return callback;
        }

        return null;
    }
}
