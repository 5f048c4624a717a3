/*
 * Weex module that reports the current network type to JS as a small state object.
 */
package com.norrerel.watlas.weex.module.impl;

import com.ali.yulebao.utils.NetworkUtil;
import com.norrerel.watlas.weex.base.WatlasWXModule;
import com.norrerel.watlas.weex.base.WatlasWeexVersionInfo;
import com.norrerel.watlas.weex.module.IDeviceAWXModule;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.io.Serializable;

public class DeviceAWXModule extends WatlasWXModule implements IDeviceAWXModule {

    @Override
    public WatlasWeexVersionInfo getVersionInfo() {
        return new WatlasWeexVersionInfo("1.0.0", "1", "0.10");
    }


    @JSMethod
    @Override
    public void getNetworkState(JSCallback callback) {
        int networkState = NetworkUtil.getInstance().getNetworkType();
        NetworkState state = new NetworkState();
        // Mobile and other connections both report "cellular", wifi reports "wifi", and no
        // connection or any unknown code reports "none".
        switch (networkState) {
            case NetworkUtil.STATE_MOBILE:
            case NetworkUtil.STATE_OTHER:
                state.state = "cellular";
                break;
            case NetworkUtil.STATE_WIFI:
                state.state = "wifi";
                break;
            case NetworkUtil.STATE_NONE:
            default:
                state.state = "none";
                break;
        }

        // The state is computed even when no callback was given, in which case it is simply
        // dropped.
        if (callback != null) {
            callback.invoke(state);
        }
    }

    /**
     * Single-field holder handed to the callback, so JS receives an object whose state is one of
     * the three strings above.
     */
    public static class NetworkState implements Serializable {
        public String state;
    }
}
