/*
 * Starts the ticket app. It attaches the cache, registers the instance and environment config, and
 * runs the base start-up. It then sets up the Watlas framework, the H5 JavaScript bridges, the
 * Weex modules and the custom URL scheme. After that it clears cached city and cinema data when
 * the installed version code is higher than the stored one, and applies the cached skin if its
 * theme or logos are valid. Push setup and the reminder flag are deferred to a main-thread message
 * so they run after onCreate returns.
 */
package com.quanonix.ticket.app.base;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.view.ViewGroup;

import com.norrerel.watlas.base.customui.IWatlasCustomUiCreator;
import com.norrerel.watlas.base.customui.dialog.IWatlasDialog;
import com.norrerel.watlas.base.customui.titlebar.IWatlasTitleBar;
import com.norrerel.watlas.base.customui.titlebar.WatlasTitleBarConfig;
import com.norrerel.watlas.base.scheme.SchemeRegistry;
import com.norrerel.watlas.base.service.network.EnvMode;
import com.norrerel.watlas.commonui.framework.WatlasBuilder;
import com.norrerel.watlas.h5.H5PluginRegistry;
import com.norrerel.watlas.weex.base.WeexModuleEntry;
import com.norrerel.watlas.weex.WeexBootstrap;
import com.quanonix.ticket.annotation.SmartManifest;
import com.quanonix.ticket.app.base.watlas.ActivityDialog;
import com.quanonix.ticket.app.base.watlas.YunzhiScheme;
import com.quanonix.ticket.app.base.watlas.bridge.CinemaCityJsBridge;
import com.quanonix.ticket.app.base.watlas.bridge.LoginJsBridge;
import com.quanonix.ticket.app.base.watlas.bridge.MovieJsBridge;
import com.quanonix.ticket.app.base.watlas.bridge.StorageJsBridge;
import com.quanonix.ticket.app.base.watlas.bridge.UserInfoJsBridge;
import com.quanonix.ticket.app.base.watlas.module.impl.LoginAWXModule;
import com.quanonix.ticket.app.presenter.weex.CardCouponListModule;
import com.quanonix.ticket.app.presenter.weex.CardDetailModule;
import com.quanonix.ticket.app.presenter.weex.SettingModule;
import com.quanonix.ticket.common.base.AppConfig;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.tracker.PageTracker;
import com.quanonix.ticket.common.util.ApkInstaller;
import com.quanonix.ticket.common.util.AppUtils;
import com.taobao.weex.WXSDKEngine;
import com.taobao.weex.common.WXException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import mtopsdk.mtop.domain.EnvModeEnum;

@SmartManifest(manifestPath = "app/src/main/AndroidManifest.xml")
@com.quanonix.ticket.common.skin.Skin
public class TicketApplication extends TicketBaseApplication {

    /**
     * Supplies ActivityDialog for framework dialogs and null for title bars.
     */
    private IWatlasCustomUiCreator watlasCustomUiCreator = new IWatlasCustomUiCreator() {
        @Override public IWatlasDialog createDialog(Activity activity) {
            return new ActivityDialog(activity);
        }

        @Override public IWatlasTitleBar createTitleBar(Context context, ViewGroup parent,
                WatlasTitleBarConfig config, Bundle pageInfo) {
            return null;
        }
    };

    /**
     * Copied from the sandbox setting during onCreate; false until then.
     */
    public static boolean h5debug = false;
    /**
     * True until initOthers reads the cached value, so reads made before the deferred task runs
     * see true.
     */
    public static boolean neverShowWantToRemind = true;

    @Override
    public void onCreate() {
        // Attached first because later steps in this method read AppCache for the version code and
        // the skin VO.
        AppCache.setApplication(this);    // AppCache attach
        // Registers this instance and its config before the base start-up runs.
        setInstance(this, EnvConfig.getInstance(this));
        super.onCreate();
        // 设置是否为测试环境的参数
        h5debug = EnvConfig.getInstance(this).useSandbox;

        initWatlas();

        // 初始化H5
        initWindVane();
        initWeex();
        initScheme();

        // 如果版本号需要升级，清除一些本地数据
        if ((AppCache.getAppVersionCode()< ApkInstaller.getVersionCode())){
            AppCache.setAppVersionCode(ApkInstaller.getVersionCode());
            cleanLocalCache();
        }
        Skin skin = Skin.getSkinInstance(AppCache.getSkinVo());
        // The skin is applied only when at least one part is valid; a null cached VO gives a null
        // skin and is skipped.
        if (skin != null && (skin.isThemeValid()||skin.isLogoValid())) {
            refreshSkin(skin);
        }

        // A Handler created here uses this thread's Looper; a zero delay still queues the task, so
        // initOthers runs after onCreate returns rather than inline.
        Handler mHandler = new Handler();
        mHandler.postDelayed(new Runnable(){
            public void run() {
                // 友盟推送等
                initOthers();
            }
        }, 0);
    }

    /**
     * 初始化其他
     */
    private void initOthers() {
        initUmengPush();//友盟推送
        neverShowWantToRemind = AppCache.isNeverShowWantToRemind();
    }

    /**
     * 初始化watlas
     */
    private void initWatlas() {
        // The environment comes from getEnvMode, debug from the package's debuggable state, and
        // the channel from AppGlobals.getUniqueId.
        new WatlasBuilder(this)
                .setEnvMode(getEnvMode())
                .setDebug(ApkInstaller.isDebuggable(this))
                .setChannel(AppGlobals.getUniqueId())
                .setTimeouts(0, 0, 0)
                .setAppName("YunZhi")
                .setAppCredentials("fenghuang", getChannelCode(), PageTracker.pageNames)
                .setCustomUiCreator(watlasCustomUiCreator)
                .init();
    }

    /**
     * 初始化H5
     */
    private void initWindVane() {
        // Keys are the names under which the five bridge classes are registered with the H5 plugin
        // registry; the raw Map type leaves keys and values unchecked.
        Map extensions = new HashMap<>();
        extensions.put("MVPTool", MovieJsBridge.class);
        extensions.put("MVPLogin", LoginJsBridge.class);
        extensions.put("YZUserInfo" , UserInfoJsBridge.class);
        extensions.put("YZCinema", CinemaCityJsBridge.class);
        extensions.put("YZCommon", StorageJsBridge.class);
        H5PluginRegistry.register(extensions);
    }

    /**
     * 注册weex
     */
    private void initWeex() {
        List<WeexModuleEntry> modules = new ArrayList<>();
        // The login module goes through the Watlas bootstrap, which is passed an empty first list.
        modules.add(new WeexModuleEntry("moviepro-module-login", LoginAWXModule.class));
        WeexBootstrap.registerAll(new ArrayList<>(), modules);
        // The app's plain Weex modules, by the names that its pages call
        try {
            WXSDKEngine.registerModule("setting", SettingModule.class);
            WXSDKEngine.registerModule("cardDetail", CardDetailModule.class);
            WXSDKEngine.registerModule("cardCouponList", CardCouponListModule.class);
        } catch (WXException e) {
            e.printStackTrace();
        }
    }

    /**
     * scheme
     */
    private void initScheme() {
        // Registers YunzhiScheme as the handler for the yunzhi scheme name.
        SchemeRegistry.getInstance().register("yunzhi", new YunzhiScheme());
    }

    /**
     * Casts to EnvConfig, so any other AppConfig type throws ClassCastException.
     */
    @Override
    public void changeDebugConfig(AppConfig appConfig) {
        ((EnvConfig)appConfig).reset();
    }

    public void initUmengPush() {
        // Passes the application context, so the setup is not tied to any activity.
        AppBootstrap.init(getApplicationContext());
    }

    /**
     * 判断是是否是第一次打开应用
     *
     * @return
     */
    public static boolean startFirstTime() {
        // Returns true when either the cached city name or the city code is empty; a name with no
        // code still counts as a first start. cleanLocalCache clears both, so after an upgrade
        // this returns true again.
        String selectCityName = AppCache.getSelectCityName();
        String selectCityCode = AppCache.getSelectCityCode();

        if(AppUtils.getInstance().isEmpty(selectCityName) || AppUtils.getInstance().isEmpty(selectCityCode)) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void cleanLocalCache() {
        // Clears the selected cinema, the selected city, and the cached cinema list with its city
        // code; onCreate calls this after an upgrade.
        AppCache.setCinemaVo(null);
        AppCache.setSelectCityName(null);
        AppCache.setSelectCityCode(null);
        AppCache.setCurrentCinemaListCityCode(null);
        AppCache.setCurrentCinemaList(null);
    }

    public EnvMode getEnvMode() {
        // Maps the config mode ONLINE to ONLINE, PREPARE to PRE and TEST to DAILY; any other value
        // keeps the ONLINE default. A null mode would throw a NullPointerException in the switch.
        EnvModeEnum envModeEnum = EnvConfig.getInstance(this).envMode;
        EnvMode watlasEnvMode = EnvMode.ONLINE;

        switch (envModeEnum) {
            case ONLINE:
                watlasEnvMode = EnvMode.ONLINE;
                break;
            case PREPARE:
                watlasEnvMode = EnvMode.PRE;
                break;
            case TEST:
                watlasEnvMode = EnvMode.DAILY;
                break;
        }

        return watlasEnvMode;
    }
}
