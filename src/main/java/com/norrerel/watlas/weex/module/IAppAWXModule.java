package com.norrerel.watlas.weex.module;

import com.taobao.weex.bridge.JSCallback;
import java.util.Map;

/**
 * App info, settings, update and cache for pages.
 */
public interface IAppAWXModule {
    void checkAppUpdate();

    void goToAppStore(Map<String, String> params);

    void getAppConfig(JSCallback callback);

    void getAppSetting(String key, JSCallback callback);

    void clearCache(JSCallback callback);
}
