package com.norrerel.watlas.h5;

import android.taobao.windvane.jsbridge.WVApiPlugin;
import android.taobao.windvane.jsbridge.WVPluginManager;

import java.util.Map;

/**
 * Registers JS bridges with the web container by the name pages call them under.
 */
public class H5PluginRegistry {

    @SuppressWarnings("unchecked")
    public static void register(Map<String, Class<? extends WVApiPlugin>> plugins) {
        if (plugins == null) {
            return;
        }
        for (Map.Entry<String, Class<? extends WVApiPlugin>> entry : plugins.entrySet()) {
            WVPluginManager.registerPlugin(entry.getKey(), entry.getValue(), true);
        }
    }
}
