// Stand-in for WindVane's JS bridge: one per web view. It is added to the page as "__windvane__"
// (JSBRIDGE_SHIM gives pages window.WindVane.call(plugin, method, params, success, failure) on top of
// it) and routes each "plugin.method" call to the plugin registered in WVPluginManager under that
// name, made once per web view, whose answer goes back through a WVCallBackContext.
package android.taobao.windvane.jsbridge;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.taobao.windvane.webview.IWVWebView;
import android.webkit.JavascriptInterface;

import java.util.HashMap;
import java.util.Map;

public class WVJsBridge {
    public static final String JS_NAME = "__windvane__";

    public static final String JSBRIDGE_SHIM = "javascript:(function(){if(window.WindVane&&window.WindVane.__native)return;"
            + "var cbs={},seq=0;window.WindVane={__native:true,"
            + "call:function(o,m,p,s,f){var t='wv'+(++seq);cbs[t]={s:s,f:f};"
            + "__windvane__.call(o+'.'+m,typeof p==='string'?p:JSON.stringify(p||{}),t);},"
            + "onSuccess:function(t,d){var c=cbs[t];delete cbs[t];if(c&&c.s)c.s(d);},"
            + "onFailure:function(t,d){var c=cbs[t];delete cbs[t];if(c&&c.f)c.f(d);},"
            + "fireEvent:function(e,d){document.dispatchEvent(new CustomEvent(e,{detail:d}));}};})()";

    private final IWVWebView webView;
    private final Map<String, WVApiPlugin> plugins = new HashMap<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public WVJsBridge(IWVWebView webView) {
        this.webView = webView;
    }

    /** Called by the page: pluginMethod is "plugin.method"; the answer comes back under token. */
    @JavascriptInterface
    public void call(final String pluginMethod, final String params, final String token) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callMethod(pluginMethod, params, new WVCallBackContext(webView, token));
        } else {
            mainHandler.post(new Runnable() {
                public void run() {
                    callMethod(pluginMethod, params, new WVCallBackContext(webView, token));
                }
            });
        }
    }

    public boolean callMethod(String pluginMethod, String params, WVCallBackContext callback) {
        int dot = pluginMethod == null ? -1 : pluginMethod.indexOf('.');
        if (dot <= 0) {
            callback.error(WVResult.fail("HY_PARAM_ERR"));
            return false;
        }
        String name = pluginMethod.substring(0, dot);
        String action = pluginMethod.substring(dot + 1);
        WVApiPlugin plugin = plugins.get(name);
        if (plugin == null) {
            Context context = webView.getContext();
            plugin = WVPluginManager.createPlugin(name, context, webView);
            if (plugin == null) {
                callback.error(WVResult.fail("HY_NO_HANDLER"));
                return false;
            }
            plugins.put(name, plugin);
        }
        if (!plugin.execute(action, params, callback)) {
            callback.error(WVResult.fail("HY_NO_HANDLER"));
            return false;
        }
        return true;
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WVApiPlugin plugin : plugins.values()) {
            plugin.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onDestroy() {
        for (WVApiPlugin plugin : plugins.values()) {
            plugin.onDestroy();
        }
        plugins.clear();
    }
}
