/*
 * Holds startup settings for WatlasContext: environment mode, debug flag, ttid, a concurrent
 * extras map, a serialisable config bean, a server-time offset and build-time data for debug
 * expiry. In debug builds most switches ask the "watlas_debug" service from the registry and fall
 * back to fixed defaults when it is absent; release builds always take the defaults. TimeSyncer
 * feeds the offset through setTimeDiff and setTimeAdjusted, and getServerTime applies it. Spdy and
 * https toggles are forwarded to a separately registered network switcher.
 */
package com.norrerel.watlas.base.config;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import com.ali.yulebao.utils.AppInfoUtils;
import com.ali.yulebao.utils.Logger;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.config.bean.WatlasAppConfigBean;
import com.norrerel.watlas.base.service.cache.SettingCacheManager;
import com.norrerel.watlas.base.service.network.EnvMode;
import com.norrerel.watlas.base.service.network.EnvSwitchManager;
import com.norrerel.watlas.base.service.network.IEnvSwitcher;
import com.norrerel.watlas.base.service.network.INetworkSwitcher;
import com.norrerel.watlas.lib.config.AppKeys;
import com.norrerel.watlas.service.biz.debug.IDebugService;
import com.norrerel.watlas.util.AppVersionUtil;
import com.google.gson.Gson;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * @Description WatlasContext启动时的一些配置信息
 */

public class WatlasAppConfig implements INetworkSwitcher {

    private Application application;
    private final boolean debugEnabled;
    private EnvMode envMode;
    private EnvMode securityEnv;
    private Map<String, Object> extras = new ConcurrentHashMap<>();
    private WatlasAppConfigBean appConfigBean;
    private String ttid;
    private INetworkSwitcher networkSwitcher;

    /**
     * Server minus device time in ms; zero until a diff beyond 5000 ms arrives, and fixed once
     * timeAdjusted is true.
     */
    private long tsOffset; //offset to server time
    private AtomicBoolean timeAdjusted = new AtomicBoolean(false);
    /**
     * Long.MIN_VALUE marks both values as unset; isDebugExpired counts only positive values, so
     * expiry stays off until setBuildTimeInfo supplies them.
     */
    private long buildTime = Long.MIN_VALUE; //包编译时间
    private long debugExpiredTime = Long.MIN_VALUE; //debug模式的包TTL

    public WatlasAppConfig(Application app, EnvMode envMode, boolean debugEnabled, String ttid){
        // envMode must be assigned before initConfigBean, which copies its envName into the bean.
        this.application = app;
        this.envMode     = envMode;
        this.debugEnabled = debugEnabled;
        this.ttid = ttid;
        Log.v("watlas","Appconfig debug:" + debugEnabled + " envMode:" + envMode + " ttid:" + ttid);
        initConfigBean(app);
        initServiceLayer(app);
    }

    private void initServiceLayer(Application app) {
        SettingCacheManager.init(app);
    }


    /**
     * 获取服务器时间
     */
    public long getServerTime() {
        // Example: device time 1,000,000 with offset 10,000 gives 1,010,000; with no sync the
        // offset is zero and this equals device time.
        return (System.currentTimeMillis() + tsOffset);
    }

    public boolean isDebugExpired() {
        if (!isDebugMode()) {
            return false;
        }
        if (buildTime > 0 && debugExpiredTime > 0) {
            // Example: buildTime 1000, debugExpiredTime 500 and server time 1600 give interval
            // 600, which exceeds 500, so the debug package counts as expired.
            long interval = getServerTime() - buildTime;
            return interval > debugExpiredTime;
        }
        return false;
    }


    /**
     * The same rule as TimeSyncer.setTimeDiff applies: the call is ignored once adjusted, and a
     * diff within 5000 ms is stored as zero. TimeSyncer calls this before setTimeAdjusted(true).
     */
    public void setTimeDiff(long timeDiff){
        if (timeAdjusted.get()) {
            return;
        }
        if (Math.abs(timeDiff) <= 5000) {
            tsOffset = 0;
            return;
        }
        // Example: a diff of -8000 is stored, so getServerTime then runs 8 s behind the device
        // clock.
        tsOffset = timeDiff;
    }

    public boolean isTimeAdjusted() {
        return timeAdjusted.get();
    }

    public void setTimeAdjusted(boolean timeAdjust) {
        timeAdjusted.set(timeAdjust);
    }

    //true内测包/测试包，false正式包
    public boolean isDebugMode(){
        return debugEnabled;
    }
    /**
     * This and the next three flags read the debug service's Weex debug config only in debug mode
     * and otherwise return false; the registry lookup requires WatlasContext to be initialised.
     */
    public boolean isForceRemoteUrl(){
        if(isDebugMode()){
            IDebugService debugService = (IDebugService) WatlasContext.getServiceRegistry().getService("watlas_debug");
            if(debugService != null){
                return debugService.getWeexDebugConfig().isForceUseRemoteUrl();
            }
        }
        return false;
    }

    public String getTtid(){
        return ttid;
    }

    public String getAppKey(){
        return AppKeys.getAppKey();
    }
    public boolean isAutoUpdateRemoteBundle(){
        if(isDebugMode()){
            IDebugService debugService = (IDebugService) WatlasContext.getServiceRegistry().getService("watlas_debug");
            if(debugService != null){
                return debugService.getWeexDebugConfig().isAutoForceUpdateRemoteBundle();
            }
        }
        return false;
    }
    public boolean isUseLocalBundle(){
        if(isDebugMode()){
            IDebugService debugService = (IDebugService) WatlasContext.getServiceRegistry().getService("watlas_debug");
            if(debugService != null){
                return debugService.getWeexDebugConfig().isUseLocalBundle();
            }
        }
        return false;
    }
    public boolean isWeexInfoUrlEnabled(){
        if(isDebugMode()){
            IDebugService debugService = (IDebugService) WatlasContext.getServiceRegistry().getService("watlas_debug");
            if(debugService != null){
                return debugService.getWeexDebugConfig().isShowWeexInfoUrl();
            }
        }
        return false;
    }
    public WatlasAppConfigBean getConfigBean(){
        // The bean copied tsOffset at construction, so it is refreshed on every read. toJson does
        // the same.
        appConfigBean.tsOffset = tsOffset;
        return appConfigBean;
    }

    public String toJson(){
        appConfigBean.tsOffset = tsOffset;
        return new Gson().toJson(appConfigBean);
    }

    public String getAppIdentity(){
        // Uses the current envMode, which getNetworkEnvMode or switchEnvMode may have replaced.
        return AppVersionUtil.getVersionName(application) + " " +  envMode.envName;
    }

    public EnvMode getNetworkEnvMode(){
        if(isDebugMode()){
            IDebugService debugService = (IDebugService) WatlasContext.getServiceRegistry().getService("watlas_debug");
            if(debugService != null){
                // The debug service picks an environment name starting from the current one, and
                // the parsed result overwrites envMode for every later caller. Unlike
                // switchEnvMode, this neither updates appConfigBean.env nor notifies
                // EnvSwitchManager.
                String env = debugService.getEnvName(envMode.envName);
                envMode = EnvMode.parse(env);
                Logger.i("WatlasService", "getNetworkEnvMode:" + envMode.envName);
            }
        }
        return envMode;
    }
    /**
     * HTTPS and spdy default to on; only the debug service in a debug build can return another
     * value.
     */
    public boolean isUseHttps(){
        if(isDebugMode()){
            IDebugService debugService = (IDebugService) WatlasContext.getServiceRegistry().getService("watlas_debug");
            if(debugService != null){
                return debugService.isUseHttps();
            }
        }
        return true;
    }

    public boolean isUseSpdy(){
        if(isDebugMode()){
            IDebugService debugService = (IDebugService) WatlasContext.getServiceRegistry().getService("watlas_debug");
            if(debugService != null){
                return debugService.isUseSpdy();
            }
        }
        return true;
    }


    public void switchEnvMode(EnvMode envMode){
        // The field and the bean's env change before switchers added through registerEnvSwitcher
        // are notified, so a switcher reading this config during notification sees the new mode.
        Logger.d("switchEnvMode:" + envMode.envName);
        this.envMode = envMode;
        appConfigBean.env = envMode.envName;
        EnvSwitchManager.getInstance().notifyEnvChanged(envMode);
    }

    /**
     * The environment that the security guard signs requests for.
     */
    public void setSecurityEnv(EnvMode envMode){
        this.securityEnv = envMode;
    }

    public void registerEnvSwitcher(IEnvSwitcher switcher){
        EnvSwitchManager.getInstance().addSwitcher(switcher);
    }

    public void registerNetworkSwitcher(INetworkSwitcher networkSwitcher){
        // Only one switcher is held; registering again replaces it, and a null argument returns
        // the toggles to logging only.
        this.networkSwitcher = networkSwitcher;
    }


    @Override
    public void enableSpdy(boolean open) {
        // In both toggles, a request made before registration is only logged and dropped, not
        // queued.
        if(this.networkSwitcher != null){
            this.networkSwitcher.enableSpdy(open);
        }else{
            Logger.d("spdy switcher not registered yet");
        }
    }

    @Override
    public void enableHttps(boolean open) {
        if(this.networkSwitcher != null){
            this.networkSwitcher.enableHttps(open);
        }else{
            Logger.d("https switcher not registered yet");
        }
    }

    private void initConfigBean(Context app){
        // tsOffset is still zero here; getConfigBean and toJson refresh it.
        appConfigBean = new WatlasAppConfigBean();
        appConfigBean.env = envMode.envName;
        appConfigBean.versionName = AppInfoUtils.getVersionName(app);
        appConfigBean.versionCode = String.valueOf( AppInfoUtils.getVersionCode(app));
        appConfigBean.tsOffset = tsOffset;
    }


    /**
     * Backed by ConcurrentHashMap, so a null key throws NullPointerException; putExtra also
     * rejects null values and returns the previous value or null.
     */
    public Object getExtra(String key){
       return extras.get(key);
    }
    public Object putExtra(String key, Object value){
       return extras.put(key,value);
    }

    public void setBuildTimeInfo(long buildTime, long debugAppExpiredTime) {
        this.debugExpiredTime = debugAppExpiredTime;
        this.buildTime = buildTime;
        // Logs through the tlog service, so WatlasContext must already be initialised.
        WatlasContext.getTlogService().loge("watlas","watlasconfig",
                "setAppBuildTimeInfo, buildTime:" + buildTime +
                "  debugAppExpiredTime:" + debugAppExpiredTime);
    }
}
