/*
 * Collects environment, credential, timeout and naming settings through chained setters, then init
 * applies them to start the framework. init sets up WatlasContext first, registers services
 * through its registry, configures timeouts, networking and service initialisation, and finally
 * runs the remaining SDK setup only in the main process. Setters only affect a later init call;
 * values changed afterwards are not passed on.
 */
package com.norrerel.watlas.commonui.framework;

import android.app.Application;

import com.ali.yulebao.utils.NetworkUtil;
import com.ali.yulebao.utils.ProcessUtil;
import com.norrerel.network.NetworkManager;
import com.norrerel.network.time.TimeSyncer;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.customui.IWatlasCustomUiCreator;
import com.norrerel.watlas.base.service.network.EnvMode;
import com.norrerel.watlas.commonui.ext.watlasservice.navigator.WatlasNavigatorService;
import com.norrerel.watlas.commonui.ext.watlasservice.storage.StorageServiceImpl;
import com.norrerel.watlas.h5.H5Facade;
import com.norrerel.watlas.lib.cache.CacheManager;
import com.norrerel.watlas.lib.crash.CrashReporterInitializer;
import com.norrerel.watlas.lib.credentials.AppCredentialsService;
import com.norrerel.watlas.lib.credentials.CredentialsInitializer;
import com.norrerel.watlas.lib.log.TlogServiceImpl;
import com.norrerel.watlas.lib.service.ServiceInitializer;
import com.norrerel.watlas.lib.thirdparty.ThirdPartyInitializer;
import com.norrerel.watlas.lib.timeout.TimeoutInitializer;
import com.norrerel.watlas.service.biz.acl.AclServiceImpl;
import com.norrerel.watlas.weex.WeexBootstrap;
import com.norrerel.watlas.weex.support.WeexFacade;

import java.util.Map;

public class WatlasBuilder {

    private Application application;
    private EnvMode envMode = EnvMode.ONLINE;   // 默认线上服务
    private boolean debug = false;
    private String channel = "";
    private String appKey;
    private String appSecret;
    private Map<String, String> params;

    private IWatlasCustomUiCreator customUiCreator;

    /**
     * Defaults passed unchanged to TimeoutInitializer when setTimeouts is never called;
     * connectTimeout and retryCount also go to NetworkManager.
     */
    private int connectTimeout = 0;
    private int readTimeout = 1;
    private int retryCount = 2;

    private String appName = "watlas";

    public WatlasBuilder(Application application) {
        this.application = application;
    }

    public WatlasBuilder setTimeouts(int connectTimeout, int readTimeout, int retryCount) {
        this.connectTimeout = connectTimeout;
        this.readTimeout = readTimeout;
        this.retryCount = retryCount;

        return this;
    }

    public WatlasBuilder setDebug(boolean debug) {
        this.debug = debug;
        return this;
    }

    public WatlasBuilder setEnvMode(EnvMode envMode) {
        this.envMode = envMode;
        return this;
    }

    public WatlasBuilder setChannel(String channel) {
        this.channel = channel;
        return this;
    }

    public WatlasBuilder setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    /**
     * A null params map leaves any map from an earlier call in place, while appKey and appSecret
     * are always replaced; params can stay null and is handed to CredentialsInitializer as is.
     */
    public WatlasBuilder setAppCredentials(String appKey, String appSecret, Map<String, String> params) {
        if (null != params){
            this.params = params;
        }
        this.appKey = appKey;
        this.appSecret = appSecret;
        return this;
    }

    public WatlasBuilder setAppCredentials(String appKey, String appSecret) {
        return setAppCredentials(appKey, appSecret, null);
    }

    public WatlasBuilder setCustomUiCreator(IWatlasCustomUiCreator creator) {
        this.customUiCreator = creator;
        return this;
    }

    public EnvMode getEnvMode() {
        return envMode;
    }

    public boolean isDebug() {
        return debug;
    }

    public String getChannel() {
        return channel;
    }

    public int getConnectTimeout() {
        return connectTimeout;
    }

    public int getReadTimeout() {
        return readTimeout;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public String getAppName() {
        return appName;
    }

    public void init() {
        // init Envs
        WatlasContext.init(application, envMode, debug, channel, customUiCreator);

        WatlasContext.getServiceRegistry().registerService(new AclServiceImpl());
        // Registered by fully qualified class name rather than by an instance.
        WatlasContext.getServiceRegistry().registerServiceClass("com.norrerel.moviepro.debug.WatlasDebugService");

        // bind navigator
        WatlasContext.getServiceRegistry().registerService(new WatlasNavigatorService());

        // 各种service
        WatlasContext.getServiceRegistry().registerService(new AppCredentialsService());
        WatlasContext.getServiceRegistry().registerService(new TlogServiceImpl());
        WatlasContext.getServiceRegistry().registerService(new StorageServiceImpl(application));

        // init tools
        TimeoutInitializer.init(application, connectTimeout, readTimeout, retryCount);
        // Receives connectTimeout and retryCount but not readTimeout, which only
        // TimeoutInitializer gets.
        NetworkManager.getInstance().init(application, channel, connectTimeout, retryCount);
        ServiceInitializer.init(application);

        // 以下仅在主进程中初始化
        if (ProcessUtil.isMainProcess(application)) {
            // 3rd party
            ThirdPartyInitializer.init(application);

            // weex
            WeexBootstrap.init(application);

            WeexFacade.init(application);

            NetworkUtil.init(application);

            // h5 sdk
            H5Facade.getInstance().init(application, appName);

            // appKey, appSecret and params can still be null here if setAppCredentials was never
            // called.
            CredentialsInitializer.init(appKey, appSecret, params);

            CrashReporterInitializer.init(application);

            // Cache setup comes after the network and service initialisers above, and only in the
            // main process.
            CacheManager.init(application);

            TimeSyncer.instance.init();
        }
    }
}
