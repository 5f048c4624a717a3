/*
 * Weex module for app-level actions: update checks through the service registry, config and
 * setting reads returned through JS callbacks, and cache clearing that runs on a ThreadManager
 * worker and confirms with a toast on the main thread.
 */
package com.norrerel.watlas.weex.module.impl;

import android.os.Handler;
import android.os.Looper;

import com.ali.yulebao.utils.ToastUtil;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.service.cache.SettingCacheManager;
import com.norrerel.watlas.service.biz.update.IUpdateService;
import com.norrerel.watlas.util.thread.NewRunnable;
import com.norrerel.watlas.util.thread.ThreadManager;
import com.norrerel.watlas.weex.R;
import com.norrerel.watlas.weex.base.WatlasWXModule;
import com.norrerel.watlas.weex.base.WatlasWeexVersionInfo;
import com.norrerel.watlas.weex.module.IAppAWXModule;
import com.taobao.phenix.intf.c;
import com.taobao.weex.annotation.JSMethod;
import com.taobao.weex.bridge.JSCallback;

import java.util.Map;

public class AppAWXModule extends WatlasWXModule implements IAppAWXModule {

    /**
     * Created lazily on the first cache clear and reused; it is bound to the main looper so the
     * toast posts to the UI thread.
     */
    private Handler handler;

    @Override
    public WatlasWeexVersionInfo getVersionInfo() {
        return new WatlasWeexVersionInfo("1.0.0", "1", "0.10");
    }

    @JSMethod
    @Override
    public void checkAppUpdate() {
        // With no update service registered under "watlas_update" this is a silent no-op.
        IUpdateService service = (IUpdateService) WatlasContext.getServiceRegistry()
                .getService("watlas_update");
        if (service != null) {
            service.checkAppUpdate(mWXSDKInstance.public_());
        }
    }

    @Override
    @JSMethod
    public void goToAppStore(Map<String, String> params) {
        // TODO implement go to market
    }

    @Override
    @JSMethod
    public void getAppConfig(JSCallback callback) {
        if (callback != null) {
            callback.invoke(WatlasContext.getConfig().toJson());
        }
    }

    @Override
    @JSMethod
    public void getAppSetting(String key, JSCallback callback) {
        // A null callback skips the cache lookup entirely; otherwise whatever the app cache holds
        // for key, possibly null, is passed to JS.
        if (callback != null) {
            Object value = SettingCacheManager.getAppCache().get(key);
            callback.invoke(value);
        }
    }

    @Override
    @JSMethod
    public void clearCache(JSCallback callback) {
        // The JS callback is never invoked; completion is reported to the user only through the
        // toast.
        doClearCache();
    }

    private void doClearCache() {
        ThreadManager.getInstance().execute(new NewRunnable() {
            @Override
            public void execute() {
                clearWeexImageCache();
                // Creation happens on the worker thread, but the Handler is given the main looper
                // explicitly, so this thread needs no looper of its own.
                if (null == handler) {
                    handler = new Handler(Looper.getMainLooper());
                }

                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtil.show(WatlasContext.getApplication(), R.string.clean_cache);
                    }
                });
            }
        });
    }

    private void clearWeexImageCache() {
        c.do__2().catch_();
    }
}
