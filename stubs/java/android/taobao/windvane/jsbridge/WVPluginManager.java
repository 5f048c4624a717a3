// Stand-in for WindVane's WVPluginManager: the registry of JS bridge plugin classes by name.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.taobao.windvane.webview.IWVWebView;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class WVPluginManager {
    private static final Map<String, Class<? extends WVApiPlugin>> plugins = new ConcurrentHashMap<>();

    public static void registerPlugin(String name, Class<? extends WVApiPlugin> pluginClass) {
        registerPlugin(name, pluginClass, true);
    }

    public static void registerPlugin(String name, Class<? extends WVApiPlugin> pluginClass, boolean isCache) {
        if (name != null && pluginClass != null) {
            plugins.put(name, pluginClass);
        }
    }

    public static void unregisterPlugin(String name) {
        plugins.remove(name);
    }

    /** Makes and initialises the plugin registered as name, or null if there is none. */
    public static WVApiPlugin createPlugin(String name, Context context, IWVWebView webView) {
        Class<? extends WVApiPlugin> pluginClass = plugins.get(name);
        if (pluginClass == null) {
            return null;
        }
        try {
            WVApiPlugin plugin = pluginClass.getDeclaredConstructor().newInstance();
            plugin.initialize(context, webView, null, name);
            return plugin;
        } catch (Exception e) {
            return null;
        }
    }
}
