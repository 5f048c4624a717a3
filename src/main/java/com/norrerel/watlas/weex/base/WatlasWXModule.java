/*
 * Base for the app's Weex modules: it exposes each subclass's version info to JS and looks up
 * features through the feature bridge of the owning WatlasWeexInstance.
 */
package com.norrerel.watlas.weex.base;

import android.text.TextUtils;

import com.norrerel.watlas.base.featurebridge.IFeature;
import com.norrerel.watlas.base.featurebridge.IFeatureBridge;
import com.norrerel.watlas.weex.WatlasWeexInstance;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;
import com.taobao.weex.common.WXModule;

public abstract class WatlasWXModule extends WXModule implements IWatlasWXModule {

    @JSMethod
    public final void getVersionInfo(JSCallback callback) {
        callback.invoke(getVersionInfo());
    }

    public abstract WatlasWeexVersionInfo getVersionInfo();

    /**
     * Returns null when the key is empty, the module belongs to some other instance type, or no
     * bridge has been set; the caller's assignment picks T.
     */
    public <T extends IFeature> T getFeature(String featureKey) {
        if (!TextUtils.isEmpty(featureKey)) {
            if (mWXSDKInstance instanceof WatlasWeexInstance) {
                IFeatureBridge bridge = ((WatlasWeexInstance) mWXSDKInstance).getFeatureBridge();
                if (bridge != null) {
                    return bridge.getFeature(featureKey);
                }
            }
        }
        return null;
    }

}
