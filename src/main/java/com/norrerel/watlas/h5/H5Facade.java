/*
 * Sets the app name used in web view user agents, then registers four JS bridge classes with the
 * web container through H5PluginRegistry, each under the name pages call it by. It keeps no state
 * beyond its one shared instance.
 */
package com.norrerel.watlas.h5;

import android.app.Application;
import android.taobao.windvane.jsbridge.WVApiPlugin;

import com.norrerel.watlas.h5.bridge.KeyboardHookJsBridge;
import com.norrerel.watlas.h5.bridge.NavigationBarJsBridge;
import com.norrerel.watlas.h5.bridge.NavigatorJsBridge;
import com.norrerel.watlas.h5.bridge.StorageJsBridge;

import java.util.HashMap;
import java.util.Map;

/**
 * Starts the H5 side of watlas: names the app in the user agent and registers the framework's own
 * JS bridges.
 */
public class H5Facade {
    private static final H5Facade INSTANCE = new H5Facade();

    public static H5Facade getInstance() {
        return INSTANCE;
    }

    public void init(Application application, String appName) {
        // A null or empty appName is ignored by setAppName, so the user agent keeps its earlier
        // name, "watlas" by default.
        H5Environment.getInstance().setAppName(appName);
        Map<String, Class<? extends WVApiPlugin>> bridges = new HashMap<>();
        bridges.put("MVPNavigator", NavigatorJsBridge.class);
        bridges.put("MVPNavigationBar", NavigationBarJsBridge.class);
        bridges.put("MVPStorage", StorageJsBridge.class);
        bridges.put("MVPKeyboardHook", KeyboardHookJsBridge.class);
        H5PluginRegistry.register(bridges);
    }
}
