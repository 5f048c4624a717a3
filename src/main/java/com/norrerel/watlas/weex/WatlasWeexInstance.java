/*
 * Weex instance subtype that also holds a dialog and a feature bridge, each set from outside
 * through its setter; WatlasWXModule.getFeature reaches features through the bridge kept here, and
 * both fields stay null until set.
 */
package com.norrerel.watlas.weex;

import android.content.Context;

import com.norrerel.watlas.base.customui.dialog.IWatlasDialog;
import com.norrerel.watlas.base.featurebridge.IFeatureBridge;

public class WatlasWeexInstance extends com.alibaba.aliweex.b {

    private IWatlasDialog dialog;

    private IFeatureBridge featureBridge;

    public WatlasWeexInstance(Context context, String instanceId) {
        super(context, instanceId);
    }

    /**
     * Uses the context's toString() as the instance id, so two instances built from one context
     * get the same id.
     */
    public WatlasWeexInstance(Context context) {
        super(context, context.toString());
    }

    public IWatlasDialog getDialog() {
        return this.dialog;
    }

    public void setDialog(IWatlasDialog dialog) {
        this.dialog = dialog;
    }

    public void setFeatureBridge(IFeatureBridge featureBridge) {
        this.featureBridge = featureBridge;
    }

    public IFeatureBridge getFeatureBridge() {
        return this.featureBridge;
    }

}
