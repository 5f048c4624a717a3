package com.norrerel.watlas.weex.module;

import com.taobao.weex.bridge.JSCallback;

/**
 * Device state for pages.
 */
public interface IDeviceAWXModule {
    void getNetworkState(JSCallback callback);
}
