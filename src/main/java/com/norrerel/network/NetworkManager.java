/*
 * Holds the process-wide network setup for an Mtop-based client: a lazily created singleton that
 * keeps the pluggable JSON parser, API cache, cache policy and the error, login and encryption
 * handlers, which other network code reads through its getters. init creates the Mtop instance,
 * sets logging and transport options from the WatlasContext config, applies the configured
 * environment and registers itself as the config's environment and network switcher. Later config
 * changes then arrive through switchEnv, enableHttps and enableSpdy. init must run before those
 * callbacks, because switchEnv uses the Mtop instance that init creates.
 */
package com.norrerel.network;

import android.content.Context;

import anet.channel.util.ALog;

import anetwork.channel.config.NetworkConfigCenter;

import com.ali.yulebao.utils.Logger;
import com.norrerel.network.cache.DefaultApiCache;
import com.norrerel.network.cache.api.ApiCache;
import com.norrerel.network.cache.api.CachePolicy;
import com.norrerel.network.encryption.IDataEncryptionHandler;
import com.norrerel.network.errorhandler.ErrorHandler;
import com.norrerel.network.login.ILoginHandler;
import com.norrerel.network.parser.JsonParser;
import com.norrerel.network.parser.JsonParserImpl;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.service.network.EnvMode;
import com.norrerel.watlas.base.service.network.IEnvSwitcher;
import com.norrerel.watlas.base.service.network.INetworkSwitcher;

import mtopsdk.common.util.TBSdkLog;
import mtopsdk.mtop.domain.EnvModeEnum;
import mtopsdk.mtop.intf.Mtop;
import mtopsdk.mtop.intf.MtopSetting;

/**
 * 业务相关配置
 *
 */
public class NetworkManager implements IEnvSwitcher,INetworkSwitcher{
    private JsonParser jsonParser = new JsonParserImpl();
    private ApiCache apiCache = new DefaultApiCache();
    private IDataEncryptionHandler encryptionHandler;
    private ErrorHandler errorHandler;
    private ILoginHandler loginHandler;
    /**
     * Defaults to CACHE_WRITE until setCachePolicy replaces it. The parser and cache also start
     * with default implementations, while the three handlers stay null until they are set.
     */
    private CachePolicy cachePolicy = CachePolicy.CACHE_WRITE;

    private Mtop mtop;

    /**
     * volatile so that the double-checked locking in getInstance never hands another thread a
     * reference to a partly constructed object.
     */
    private static volatile NetworkManager instance;
    /**
     * Created in init, so getTokenRefresher returns null before init has run, and each further
     * init call replaces it.
     */
    private TokenRefresher tokenRefresher;

    public static NetworkManager getInstance() {
        // The unlocked check keeps later calls free of synchronization. The second check inside
        // the lock stops two threads that both saw null from creating two instances.
        if (instance == null) {
            synchronized (NetworkManager.class) {
                if (instance == null) {
                    instance = new NetworkManager();
                }
            }
        }
        return instance;
    }

    private NetworkManager() {

    }

    /**
     * key is handed to Mtop.instance, and onlineIndex and testIndex go to
     * MtopSetting.setAppKeyIndex as the app key indices for the online and test setups.
     */
    public void init(Context context, String key,int onlineIndex ,int testIndex) {
        mtop = Mtop.instance(null, context, key);

        //设置debug模式
        if (WatlasContext.getConfig().isDebugMode()) {
            TBSdkLog.setTLogEnabled(false);
            TBSdkLog.setPrintLog(true);
            ALog.do__4(true);
        } else {
            ALog.do__4(false);
            TBSdkLog.setPrintLog(false);
        }
        // HTTP caching in the network layer is turned off in both debug and release modes.
        NetworkConfigCenter.setHttpCacheEnable(false);

        MtopSetting.setAppKeyIndex(null, onlineIndex, testIndex);

        // Applies the currently configured environment right away, before registering for later
        // switches, so Mtop starts in the configured environment.
        switchEnv(WatlasContext.getConfig().getNetworkEnvMode());
        WatlasContext.getConfig().registerEnvSwitcher(this);
        WatlasContext.getConfig().registerNetworkSwitcher(this);

        //设置默认的安全保镖环境
        WatlasContext.getConfig().setSecurityEnv(WatlasContext.getConfig().getNetworkEnvMode());
        WatlasContext.getConfig().enableHttps(WatlasContext.getConfig().isUseHttps());
        WatlasContext.getConfig().enableSpdy(WatlasContext.getConfig().isUseSpdy());

        setLoginHandler(loginHandler);
        tokenRefresher = new TokenRefresher();
    }

    public TokenRefresher getTokenRefresher() {
        return tokenRefresher;
    }

    public JsonParser getJsonParser() {
        return jsonParser;
    }

    public void setJsonParser(JsonParser jsonParser) {
        this.jsonParser = jsonParser;
    }

    public ApiCache getApiCache() {
        return apiCache;
    }

    public void setApiCache(ApiCache apiCache) {
        this.apiCache = apiCache;
    }

    public IDataEncryptionHandler getEncryptionHandler() {
        return encryptionHandler;
    }

    public void setEncryptionHandler(IDataEncryptionHandler handler) {
        this.encryptionHandler = handler;
    }

    public void setErrorHandler(ErrorHandler errorHandler) {
        this.errorHandler = errorHandler;
    }

    public void setLoginHandler(ILoginHandler loginHandler) {
        this.loginHandler = loginHandler;
    }

    public ILoginHandler getLoginHandler() {
        return this.loginHandler;
    }

    public ErrorHandler getErrorHandler() {
        return errorHandler;
    }

    public CachePolicy getCachePolicy() {
        return cachePolicy;
    }

    public void setCachePolicy(CachePolicy cachePolicy) {
        this.cachePolicy = cachePolicy;
    }

    @Override
    public void enableSpdy(boolean enable) {
        // Logs the flag and forwards it to NetworkConfigCenter; init calls this once with the
        // config's current setting.
        Logger.log("Rowan", "enableSpdy:" + enable);
        NetworkConfigCenter.setSpdyEnabled(enable);
    }


    @Override
    public void enableHttps(boolean enable) {
        Logger.log("Rowan", "enableHttps:" + enable);
        NetworkConfigCenter.setSSLEnabled(enable);
    }

    @Override
    public void switchEnv(EnvMode envMode) {
        // mtop is set only by init, so a switch that arrives before init fails on a null
        // reference.
        Logger.log("Rowan", "switch net work: " + envMode.envName);
        // Maps PRE to PREPARE and DAILY to TEST. Any other mode falls to the empty default and
        // leaves the Mtop environment unchanged.
        switch (envMode) {
            case ONLINE:
                mtop.switchEnvMode(EnvModeEnum.ONLINE);
                break;
            case PRE:
                mtop.switchEnvMode(EnvModeEnum.PREPARE);
                break;
            case DAILY:
                mtop.switchEnvMode(EnvModeEnum.TEST);
                break;
            default:
        }
    }
}
