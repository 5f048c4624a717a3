/*
 * Lets Weex pages drive native UI: a progress dialog, toasts, sharing and a tips bar. Dialog calls
 * go through the dialog owned by the hosting WatlasWeexInstance and do nothing when the page runs
 * in any other instance type. Share and tips-bar calls go through features looked up by name with
 * getFeature, and they likewise return quietly when the feature is absent. Only the
 * JSMethod-annotated methods are exposed to JavaScript; delayShowLoading and hideDelayLoading are
 * native-side entry points that use the same dialog.
 */
package com.norrerel.watlas.weex.module.impl;

import android.widget.Toast;

import com.ali.yulebao.utils.Logger;
import com.ali.yulebao.utils.ToastUtil;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.customui.dialog.IWatlasDialog;
import com.norrerel.watlas.base.featurebridge.share.IShareFeature;
import com.norrerel.watlas.base.featurebridge.tipsbar.ITipsBarFeature;
import com.norrerel.watlas.base.featurebridge.tipsbar.ITipsBarListener;
import com.norrerel.watlas.base.featurebridge.tipsbar.TipsBarBean;
import com.norrerel.watlas.weex.WatlasWeexInstance;
import com.norrerel.watlas.weex.base.WatlasWXModule;
import com.norrerel.watlas.weex.base.WatlasWeexVersionInfo;
import com.norrerel.watlas.weex.model.WeexResultModel;
import com.norrerel.watlas.weex.module.IUiHelperAWXModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.HashMap;
import java.util.Map;

public class UiHelperAWXModule extends WatlasWXModule implements IUiHelperAWXModule {

    /**
     * The JavaScript duration is compared against this value: a duration of 4 gives
     * Toast.LENGTH_LONG, while 3 or less gives Toast.LENGTH_SHORT.
     */
    public static final int DURATION_THRESHOLD = 3;

    @Override
    public WatlasWeexVersionInfo getVersionInfo() {
        return new WatlasWeexVersionInfo("1.3.0", "1", "0.10");
    }

    /**
     * Returns null when the SDK instance is null or is not a WatlasWeexInstance, since instanceof
     * is false in both cases.
     */
    private IWatlasDialog tryGetDialogHelper() {
        if (mWXSDKInstance instanceof WatlasWeexInstance) {
            WatlasWeexInstance watlasWXSDKInstance = (WatlasWeexInstance)mWXSDKInstance;
            return watlasWXSDKInstance.getDialog();
        }

        return null;
    }

    @Override
    @JSMethod
    public void showLoading(String promote) {
        IWatlasDialog dialogHelper = tryGetDialogHelper();
        if (dialogHelper != null) {
            // Always passes a fixed delay of 500 and makes the dialog cancelable; callers who need
            // other values use delayShowLoading.
            dialogHelper.showProgressDialogDelay(promote, true, 500);
        }
    }

    @Override
    @JSMethod
    public void hideLoading() {
        IWatlasDialog dialogHelper = tryGetDialogHelper();
        if (dialogHelper != null) {
            // hideLoading and hideDelayLoading both dismiss the same progress dialog, so either
            // one closes a dialog opened by showLoading or by delayShowLoading.
            dialogHelper.dismissProgressDialog();
        }
    }

    @Override
    public void delayShowLoading(String message, long delay, boolean cancelable) {
        IWatlasDialog dialogHelper = tryGetDialogHelper();
        if (dialogHelper != null) {
            dialogHelper.showProgressDialogDelay(message, cancelable, delay);
        }
    }

    @Override
    public void hideDelayLoading() {
        IWatlasDialog dialogHelper = tryGetDialogHelper();
        if (dialogHelper != null) {
            dialogHelper.dismissProgressDialog();
        }
    }

    @Override
    @JSMethod
    public void showToast(String content, int duration) {
        // 1 selects the long toast, 0 the short one
        int toastDuration = duration > DURATION_THRESHOLD ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT;
        // The toast is shown with the application context rather than a page-specific one.
        ToastUtil.show(WatlasContext.getApplication(), content, toastDuration);
    }

    @Override
    @JSMethod
    public void share(Map<String, String> shareData) {
        IShareFeature shareHelper = (IShareFeature)getFeature("provider_share");
        if (shareHelper != null) {
            // The share data map is handed to the feature unchanged.
            shareHelper.share(shareData);
        }
    }

    @Override
    @JSMethod
    public void showTipsBar(TipsBarBean model, final JSCallback callback) {
        ITipsBarFeature tipsBarHelper =
            (ITipsBarFeature)getFeature("provider_tips_bar");
        if (tipsBarHelper == null) {
            return;
        }

        // The bar id 2 is the same one passed to hideTipsBar, so both calls address the same bar.
        tipsBarHelper.showTipsBar(2, model, new ITipsBarListener() {
            @Override
            public void onClicked(int actionId, Object object) {
                // Only action 1 reaches JavaScript, as a success model with event
                // "refresh-clicked" and null data; clicks with any other action id are ignored.
                if (actionId == 1) {
                    Logger.info("maren", "tips bar clicked");
                    WeexResultModel model = new WeexResultModel();
                    model.result = "success";
                    model.data = null;
                    model.event = "refresh-clicked";
                    callback.invoke(model);
                }
            }
        });
    }

    @Override
    @JSMethod
    public void hideTipsBar() {
        ITipsBarFeature tipsBarHelper =
            (ITipsBarFeature)getFeature("provider_tips_bar");
        if (tipsBarHelper == null) {
            return;
        }

        tipsBarHelper.hideTipsBar(2);
    }

    @Override
    @JSMethod
    public void getTipsBarStatus(final JSCallback callback) {
        ITipsBarFeature tipsBarHelper =
            (ITipsBarFeature)getFeature("provider_tips_bar");
        if (tipsBarHelper == null) {
            return;
        }

        int tipsBarStatus = tipsBarHelper.getTipsBarStatus();
        HashMap<String, String> data = new HashMap<>();
        // A status of 0 maps to one string and every other value maps to the other, so unknown
        // status codes read as hidden.
        if (tipsBarStatus == 0) {
            data.put("status", "visiable");
        } else {
            data.put("status", "invisiable");
        }

        WeexResultModel model = new WeexResultModel();
        model.result = "success";
        model.data = data;
        // When the feature exists, the result is always "success"; only data.status varies.
        callback.invoke(model);
    }
}
