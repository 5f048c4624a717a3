// Stand-in for the Weex engine's WXSDKInstance: one page. Rendering draws nothing (the page view is an
// empty FrameLayout reported to the render listener); it carries the context, the bundle URL, the
// modules that callModuleMethod made for it, hands activity results on to those modules, and keeps the
// global events sent to the page (there is no JS to hear them; globalEvents() is what the page heard).
// import_/public_/const_ (context), native_ (instance id), a (bundle URL) and do__43 (global event)
// are the names callers use.
package com.taobao.weex;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.taobao.weex.common.WXModule;
import com.taobao.weex.common.WXRenderStrategy;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class WXSDKInstance {
    private Context context;
    private final String instanceId;
    private String bundleUrl;
    private IWXRenderListener renderListener;
    private View rootView;
    private boolean destroyed;
    private final Map<String, WXModule> modules = new LinkedHashMap<>();
    private final List<String> globalEvents = new ArrayList<>();

    public WXSDKInstance(Context context) {
        this(context, String.valueOf(System.identityHashCode(context)));
    }

    public WXSDKInstance(Context context, String instanceId) {
        this.context = context;
        this.instanceId = instanceId;
    }

    public Context getContext() {
        return context;
    }

    public Context import_() {
        return context;
    }

    public Context public_() {
        return context;
    }

    public Context const_() {
        return context;
    }

    public String getInstanceId() {
        return instanceId;
    }

    public String native_() {
        return instanceId;
    }

    public String getBundleUrl() {
        return bundleUrl;
    }

    public String a() {
        return bundleUrl;
    }

    public View getRootView() {
        return rootView;
    }

    public boolean isDestroy() {
        return destroyed;
    }

    public void registerRenderListener(IWXRenderListener listener) {
        this.renderListener = listener;
    }

    public void renderByUrl(String pageName, String url, Map<String, Object> options, String jsonInitData,
                            WXRenderStrategy flag) {
        this.bundleUrl = url;
        render(pageName, null, options, jsonInitData, flag);
    }

    public void render(String template) {
        render(null, template, null, null, WXRenderStrategy.APPEND_ASYNC);
    }

    public void render(String pageName, String template, Map<String, Object> options, String jsonInitData,
                       WXRenderStrategy flag) {
        if (destroyed || context == null) {
            return;
        }
        rootView = new FrameLayout(context);
        if (renderListener != null) {
            renderListener.onViewCreated(this, rootView);
            renderListener.onRenderSuccess(this, 0, 0);
        }
    }

    WXModule getModule(String name) {
        return modules.get(name);
    }

    void putModule(String name, WXModule module) {
        modules.put(name, module);
    }

    /** Sends a global event to the page's JS; there is no JS here, so it is only kept. */
    public void fireGlobalEventCallback(String eventName, Map<String, Object> params) {
        globalEvents.add(eventName);
    }

    /** The names of the global events sent to the page, in order. */
    public List<String> globalEvents() {
        return globalEvents;
    }

    public void do__43(String eventName, Map<String, Object> params) {
        fireGlobalEventCallback(eventName, params);
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (WXModule module : modules.values()) {
            module.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onActivityCreate() {
    }

    public void onActivityStart() {
    }

    public void onActivityResume() {
    }

    public void onActivityPause() {
    }

    public void onActivityStop() {
    }

    public void onActivityDestroy() {
        for (WXModule module : modules.values()) {
            module.onActivityDestroy();
        }
        destroy();
    }

    public void destroy() {
        destroyed = true;
        modules.clear();
        renderListener = null;
        rootView = null;
        context = null;
    }
}
