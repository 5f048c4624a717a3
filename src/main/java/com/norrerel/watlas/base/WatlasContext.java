/*
 * Holds the process-wide singleton that owns the app config, service registry, custom UI creator
 * and the navigator, UT and tlog services. init must run first; every static getter dereferences
 * the instance and throws NullPointerException before it. Each service getter prefers a registry
 * entry, falls back to a default implementation, and keeps asking the registry while it holds only
 * the default.
 */
package com.norrerel.watlas.base;

import android.app.Application;

import androidx.annotation.NonNull;

import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.base.config.WatlasAppConfig;
import com.norrerel.watlas.base.customui.IWatlasCustomUiCreator;
import com.norrerel.watlas.base.service.network.EnvMode;
import com.norrerel.watlas.service.biz.navigator.DefaultNavigatorService;
import com.norrerel.watlas.service.biz.navigator.INavigatorService;
import com.norrerel.watlas.service.biz.tlog.DefaultTlogService;
import com.norrerel.watlas.service.biz.tlog.ITlogService;
import com.norrerel.watlas.service.biz.ut.DefaultUtService;
import com.norrerel.watlas.service.biz.ut.IUtService;
import com.norrerel.watlas.service.core.ServiceRegistry;

/**
 *
 * watlas全局上下文
 **/
public class WatlasContext {
    /**
     * Set once by init and never reset.
     */
    private static WatlasContext instance;
    //global config
    private WatlasAppConfig config;
    private Application application;
    private ServiceRegistry serviceRegistry;

    private INavigatorService navigatorService;
    private IUtService utService;
    private ITlogService tlogService;
    private IWatlasCustomUiCreator customUiCreator;

    private WatlasContext(Application context) {
        this.application = context;
    }

    /**
     * Only the first call builds the instance; later calls return it unchanged and their arguments
     * are ignored.
     */
    @NonNull
    public static synchronized WatlasContext init(@NonNull Application app,
                                                  EnvMode defaultEnvMode,
                                                  boolean debugMode,
                                                  String ttid,
                                                  IWatlasCustomUiCreator customUiCreator) {
        if (instance == null) {
            // instance is assigned before setup because setup reads the config back through the
            // static getConfig.
            instance = new WatlasContext(app);
            instance.setup(defaultEnvMode, debugMode, ttid, customUiCreator);
        }
        return instance;
    }

    private void setup(EnvMode defaultEnvMode,
                       boolean debugMode,
                       String ttid,
                       IWatlasCustomUiCreator customUiCreator) {
        // Creating WatlasAppConfig also initialises SettingCacheManager with the application.
        config = new WatlasAppConfig(this.application, defaultEnvMode, debugMode, ttid);
        serviceRegistry = new ServiceRegistry();
        this.customUiCreator = customUiCreator;
        // Logger output follows the config's debug flag from here on.
        Logger.debug = getConfig().isDebugMode();
    }

    public static WatlasContext getInstance() {
        return instance;
    }

    public static WatlasAppConfig getConfig(){
        return getInstance().config;
    }

    public static Application getApplication() {
        return getInstance().application;
    }

    public static ServiceRegistry getServiceRegistry() {
        return getInstance().serviceRegistry;
    }

    public static INavigatorService getNavigatorService() {
        INavigatorService navigatorService = getInstance().navigatorService;
        // A cached default is treated as a placeholder: a service registered later under
        // "watlas_navigator" replaces it on the next call, while a registered service is kept from
        // then on. The UT and tlog getters below follow the same rule with their own keys.
        if (navigatorService == null || navigatorService instanceof DefaultNavigatorService) {
            navigatorService = (INavigatorService) getServiceRegistry().getService("watlas_navigator");
            if (navigatorService == null) {
                navigatorService = new DefaultNavigatorService();
            }
            getInstance().navigatorService = navigatorService;
        }
        return getInstance().navigatorService;
    }

    public static IUtService getUtService() {
        IUtService utService = getInstance().utService;
        if (utService == null || utService instanceof DefaultUtService) {
            // Looked up under "watlas_ut"; the navigator getter's caching rule applies.
            utService = (IUtService) getServiceRegistry().getService("watlas_ut");
            if (utService == null) {
                utService = new DefaultUtService();
            }
            getInstance().utService = utService;
        }
        return getInstance().utService;
    }

    public static ITlogService getTlogService() {
        ITlogService tlogService = getInstance().tlogService;
        if (tlogService == null || tlogService instanceof DefaultTlogService) {
            tlogService = (ITlogService) getServiceRegistry().getService("watlas_tlog");
            if (tlogService == null) {
                tlogService = new DefaultTlogService();
            }
            getInstance().tlogService = tlogService;
        }
        return getInstance().tlogService;
    }

    /**
     * Instance method, unlike the static getters; returns the creator passed to the first init.
     */
    public IWatlasCustomUiCreator getCustomUiCreator() {
        return customUiCreator;
    }
}
