/*
 * Declares page-facing UI calls: a loading indicator shown at once or after a delay, each with its
 * own hide call, a toast, sharing from a map, and a tips bar whose status comes back through a
 * callback.
 */
package com.norrerel.watlas.weex.module;

import com.norrerel.watlas.base.featurebridge.tipsbar.TipsBarBean;
import com.taobao.weex.bridge.JSCallback;
import java.util.Map;

/**
 * Loading, toast, share and tips bar for pages.
 */
public interface IUiHelperAWXModule {
    void showLoading(String promote);

    void hideLoading();

    void delayShowLoading(String message, long delay, boolean cancelable);

    void hideDelayLoading();

    void showToast(String content, int duration);

    void share(Map<String, String> shareData);

    void showTipsBar(TipsBarBean model, JSCallback callback);

    void hideTipsBar();

    void getTipsBarStatus(JSCallback callback);
}
