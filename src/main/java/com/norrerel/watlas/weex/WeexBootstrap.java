/*
 * Starts the Weex runtime for the app and registers the native modules its pages call. init hands
 * image-library setup to Coordinator as a Runnable, then initialises AliWeexManager with stub
 * config adapters and the app's image loader, and only when that succeeds registers the built-in
 * modules. registerAll lets callers add further components and modules, and resetDebugServer
 * points the engine at a devtool websocket and reloads it. Every registration goes through one
 * helper per kind that logs a failure and carries on.
 */
package com.norrerel.watlas.weex;

import com.alibaba.aliweex.AliWeexManager;
import android.app.Application;
import android.net.Uri;
import android.text.TextUtils;

import anetwork.channel.monitor.Monitor;
import anetwork.channel.monitor.speed.NetworkSpeed;

import com.ali.yulebao.utils.Logger;
import com.alibaba.aliweex.IConfigAdapter;
import com.norrerel.watlas.weex.adapter.ImageLoaderAdapter;
import com.norrerel.watlas.weex.base.WeexComponentEntry;
import com.norrerel.watlas.weex.base.WeexModuleEntry;
import com.norrerel.watlas.weex.module.impl.AppAWXModule;
import com.norrerel.watlas.weex.module.impl.DeviceAWXModule;
import com.norrerel.watlas.weex.module.impl.EventDispatcherAWXModule;
import com.norrerel.watlas.weex.module.impl.KeyboardHookAWXModule;
import com.norrerel.watlas.weex.module.impl.NavigationBarAWXModule;
import com.norrerel.watlas.weex.module.impl.NavigatorAWXModule;
import com.norrerel.watlas.weex.module.impl.StorageAWXModule;
import com.norrerel.watlas.weex.module.impl.TlogWXModule;
import com.norrerel.watlas.weex.module.impl.UiHelperAWXModule;
import com.taobao.android.task.Coordinator;
import com.taobao.pexode.Pexode;
import com.taobao.phenix.compat.e;
import com.taobao.phenix.compat.f;
import com.taobao.tao.image.IImageStrategySupport;
import com.taobao.uikit.extend.feature.view.TUrlImageView;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.e_2;

import java.util.List;
import java.util.Map;

public class WeexBootstrap {
    /**
     * Errors from SDK init or module registration are printed and swallowed, so a failure leaves
     * modules unregistered instead of crashing startup.
     */
    public static void init(final Application application) {
        // Image setup is wrapped in a Runnable for Coordinator rather than being called inline
        // here.
        Coordinator.do__7(new Runnable() {
            public void run() {
                initImage(application);
            }
        }, 10);
        com.alibaba.aliweex.interceptor.b.a_2.do__3(false);
        try {
            AliWeexManager.getInstance().init(application, new AliWeexManager.AdapterSet.AdapterBuilder()
                    .setConfigAdapter(new IConfigAdapter() {
                        public Map<String, String> getConfigs(String group) {
                            return null;
                        }

                        public String getConfig(String group, String key, String defaultValue) {
                            return defaultValue;
                        }
                    }).setShareAdapter(null).setUserAdapter(null).setEventAdapter(null)
                    .setImgLoaderAdapter(new ImageLoaderAdapter()).build());
            com.alibaba.aliweex.a_2.do__2();
            // Reached only if the manager init above returned without throwing.
            registerModules();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    private static void initImage(Application application) {
        com.taobao.phenix.intf.c.do__2().do__9(application);
        com.taobao.phenix.intf.c.do__2().do__3(true);
        com.taobao.phenix.common.d.do__4(4);
        e.do__2(application);
        com.taobao.phenix.intf.c.do__2().diskCacheBuilder().do__2(new com.taobao.phenix.compat.c()).do__3(17, 31457280);
        f.do__2(true, true);
        com.taobao.phenix.intf.c.do__2().this_();
        Pexode.do__4(com.taobao.phenix.intf.c.do__2().goto_().do__4());
        Pexode.do__2(application);
        e.do__3();
        // Computed once from the two Pexode checks and captured as a final local, so isSupportWebP
        // keeps returning this value for the life of the process.
        final boolean supportWebP = Pexode.for__3(com.taobao.pexode.mimetype.a_2.if__2)
                && Pexode.for__3(com.taobao.pexode.mimetype.a_2.for_);
        com.taobao.tao.image.a_2.do__3(application, new IImageStrategySupport() {
            public boolean isSupportWebP() {
                return supportWebP;
            }

            public String getConfigString(String group, String key, String defaultValue) {
                return defaultValue;
            }

            // Unlike WebP support, network speed is read from Monitor on every call.
            public boolean isNetworkSlow() {
                return Monitor.getNetworkSpeed() == NetworkSpeed.Slow;
            }
        });
        com.taobao.tao.image.a_2.do__2().int_();
        TUrlImageView.registerActivityCallback(application);
    }

    /**
     * Null lists are skipped; each entry goes through its own try block, so one failing
     * registration is logged and the rest still register.
     */
    public static void registerAll(List<WeexComponentEntry> componentEntries,
                                   List<WeexModuleEntry> moduleEntries) {
        if (componentEntries != null) {
            for (WeexComponentEntry entry : componentEntries) {
                registerComponent(entry);
            }
        }
        if (moduleEntries != null) {
            for (WeexModuleEntry entry : moduleEntries) {
                registerModule(entry);
            }
        }
    }

    private static void setDebugProxy(boolean enable, String host) {
        e_2.final_ = enable;
        e_2.float_ = "ws://" + host + "/debugProxy/native";
    }

    public static void resetDebugServer(String server) {
        try {
            Uri uri = Uri.parse(server);
            e_2.final_ = true;
            String url = uri.getQueryParameter("_wx_devtool");
            if (TextUtils.isEmpty(url)) {
                url = "ws://" + uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort()) + "/debugProxy/native";
            }
            e_2.float_ = url;
            // Reloading the engine is what makes the new debug address take effect; any exception
            // on the way is logged under the "nora" tag and the reload is skipped.
            WXSDKEngine.reload();
        } catch (Exception e) {
            Logger.error("nora", "resetDebugServer error!" + e);
        }
    }

    /**
     * These export names are the strings page scripts use to look up each module; the navigator
     * name matches INavigatorAWXModule.exportName.
     */
    private static void registerModules() {
        registerModule(new WeexModuleEntry("moviepro-module-cache", StorageAWXModule.class));
        registerModule(new WeexModuleEntry("moviepro-module-ui-helper", UiHelperAWXModule.class));
        registerModule(new WeexModuleEntry("moviepro-module-event-dispatcher",
                EventDispatcherAWXModule.class));
        registerModule(new WeexModuleEntry("moviepro-module-navigator",
                NavigatorAWXModule.class));
        registerModule(new WeexModuleEntry("moviepro-module-app", AppAWXModule.class));
        registerModule(new WeexModuleEntry("moviepro-module-device", DeviceAWXModule.class));
        registerModule(new WeexModuleEntry("moviepro-module-navigation-bar",
                NavigationBarAWXModule.class));
        registerModule(new WeexModuleEntry("moviepro-module-tlog", TlogWXModule.class));
        registerModule(new WeexModuleEntry("watlas-module-keyboard-hook",
                KeyboardHookAWXModule.class));
    }

    private static void registerComponent(WeexComponentEntry componentEntry) {
        try {
            WXSDKEngine.registerComponent(componentEntry.getName(),
                    componentEntry.getComponentClass());
        } catch (Exception e) {
            Logger.logException("watlas", e);
        }
    }

    /**
     * Catches only Exception, logging it under the "watlas" tag; registerComponent does the same
     * for components.
     */
    private static void registerModule(WeexModuleEntry moduleEntry) {
        try {
            WXSDKEngine.registerModule(moduleEntry.getName(), moduleEntry.getModuleClass());
        } catch (Exception e) {
            Logger.logException("watlas", e);
        }
    }
}
