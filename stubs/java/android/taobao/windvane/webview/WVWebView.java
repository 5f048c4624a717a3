// Stand-in for WindVane's WVWebView: Android's WebView with the WindVane JS bridge added, JS objects
// kept for the plugins, and activity results handed on to the plugins.
package android.taobao.windvane.webview;

import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVJsBridge;
import android.webkit.WebView;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class WVWebView extends WebView implements IWVWebView {
    private final Map<String, Object> jsObjects = new HashMap<>();
    private final WVUIModel wvUIModel = new WVUIModel();
    private final WVJsBridge jsBridge;

    public WVWebView(Context context) {
        super(context);
        jsBridge = new WVJsBridge(this);
        addJavascriptInterface(jsBridge, WVJsBridge.JS_NAME);
    }

    public WVJsBridge getJsBridge() {
        return jsBridge;
    }

    public WVUIModel getWvUIModel() {
        return wvUIModel;
    }

    public void addJsObject(String name, Object object) {
        jsObjects.put(name, object);
    }

    public Object getJsObject(String name) {
        return jsObjects.get(name);
    }

    public void evaluateJavascript(String script) {
        evaluateJavascript(script, null);
    }

    public void fireEvent(String eventName, String data) {
        evaluateJavascript("javascript:window.WindVane&&window.WindVane.fireEvent(" + JSONObject.quote(eventName)
                + "," + (data == null ? "{}" : data) + ")");
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        jsBridge.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void destroy() {
        jsBridge.onDestroy();
        jsObjects.clear();
        super.destroy();
    }
}
