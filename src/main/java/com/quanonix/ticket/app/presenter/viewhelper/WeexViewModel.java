/*
 * Hosts at most one weex page for an activity. renderUrl and renderAsset each destroy any earlier
 * instance, create a new one with this object as render listener, and render into it. When the
 * page view is created it replaces everything in the container given through setContainer; if no
 * container was set by then, the view is not attached. Activity start, resume, pause and stop
 * calls are passed to the live instance, and activity results reach the page as a global "result"
 * event.
 */
package com.quanonix.ticket.app.presenter.viewhelper;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.taobao.weex.IWXRenderListener;
import com.taobao.weex.WXSDKInstance;
import com.taobao.weex.common.WXRenderStrategy;
import com.taobao.weex.utils.WXFileUtils;
import com.quanonix.mvvm.BaseViewModel;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.log.SimpleLog;

import java.util.HashMap;
import java.util.Map;

public class WeexViewModel extends BaseViewModel implements IWXRenderListener {

    protected WXSDKInstance weexInstance;
    protected ViewGroup container;

    public void setContainer(ViewGroup container) {
        this.container = container;
    }

    public void createInstance() {
        // Destroying first ensures a re-render never leaves an earlier instance running.
        destroyInstance();
        weexInstance = new WXSDKInstance(activity);
        weexInstance.registerRenderListener(this);
    }

    public void destroyInstance() {
        if (weexInstance != null) {
            weexInstance.destroy();
            weexInstance = null;
        }
    }

    public void renderUrl(String url) {
        createInstance();
        // The package name serves as the page name and rendering is asynchronous. The two null
        // arguments pass no options and no initial data.
        weexInstance.renderByUrl(activity.getPackageName(), url, null,
                null, WXRenderStrategy.APPEND_ASYNC);
    }

    public void renderAsset(String asset) {
        createInstance();
        weexInstance.render(WXFileUtils.loadAsset(asset, activity));
    }

    @Override
    public void onResume() {
        if (weexInstance != null) {
            weexInstance.onActivityResume();
        }
    }

    @Override
    public void onPause() {
        if (weexInstance != null) {
            weexInstance.onActivityPause();
        }
    }

    @Override
    public void onStart() {
        if (weexInstance != null) {
            weexInstance.onActivityStart();
        }
    }

    @Override
    public void onStop() {
        if (weexInstance != null) {
            weexInstance.onActivityStop();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (weexInstance != null) {
            // Forward the result to the weex page as a global "result" event
            Map<String, Object> map;
            if (data != null) {
                map = AppUtils.bundleToMap(data.getExtras());
            } else {
                map = new HashMap<>();
            }
            // These keys are written after the extras are copied, so they override extras that use
            // the same names.
            map.put("requestCode", requestCode);
            map.put("resultCode", resultCode);
            weexInstance.fireGlobalEventCallback("result", map);
        }
    }

    @Override
    public void onViewCreated(WXSDKInstance instance, View view) {
        if (container!=null) {
            // Clearing the container first makes each new render replace the old view instead of
            // stacking on top of it.
            container.removeAllViews();
            container.addView(view);
        }
    }

    @Override
    public void onRenderSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onRefreshSuccess(WXSDKInstance instance, int width, int height) {

    }

    @Override
    public void onException(WXSDKInstance instance, String errCode, String msg) {
        // Render errors are only logged; the page is neither retried nor removed.
        SimpleLog.log("weex error " + instance + ", code -> " + errCode + ", msg -> " + msg);
    }
}
