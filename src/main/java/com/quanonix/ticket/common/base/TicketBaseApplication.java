/*
 * Application base that keeps the single app instance and its AppConfig in statics, which a
 * subclass must set through setInstance before onCreate, or onCreate throws. onCreate turns on
 * debug logging for debuggable builds and runs initMain only in the main process. initMain then
 * sets up logging, the subclass's debug config, the SDKs that take the channel code, page
 * tracking, the account-id cache, the background manager and the crash reporter. It also holds the
 * current skin, pushes skin changes to resumed activities, and serves static resource and config
 * lookups.
 */
package com.quanonix.ticket.common.base;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;

import androidx.multidex.MultiDex;

import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.alibaba.motu.crashreporter.ReporterConfigure;
import com.prisaro.mcopsdk.mcop.intf.Mcop;
import com.prisaro.movie.shawshank.utils.ShawshankLog;
import com.norrerel.watlas.commonui.framework.BaseWatlasApplication;
import com.quanonix.ticket.common.account.AccountIdCache;
import com.quanonix.ticket.common.tracker.PageLifecycleManager;
import com.quanonix.ticket.common.log.Logger;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.shawshank.ShawshankSdkManager;
import com.quanonix.ticket.common.skin.SkinRefreshListener;
import com.quanonix.ticket.common.util.ApkInstaller;
import com.quanonix.ticket.common.util.BackgroundManager;
import com.quanonix.ticket.common.util.StringUtil;
import com.quanonix.ticket.log.SimpleLog;

import java.util.HashSet;

public abstract class TicketBaseApplication<SKIN> extends BaseWatlasApplication {

    /**
     * App初始化标记
     */
    private boolean hasInit = false;

    private boolean hasInitSkin = false;

    public static final String PASS_SECURITY_KEY = "YOUR_PASS_SECURITY_KEY";
    private static AppConfig sConfig;

    //  换肤监听器列表，在TicketBaseActivity的onResume中添加，在onPause中移除
    public HashSet<SkinRefreshListener<SKIN>> listRefreshListener;
    public SKIN                               skin;

    private Handler mHandler;
    private String  ttid;

    public TicketBaseApplication() {
    }

    private static TicketBaseApplication sInstance;

    public static TicketBaseApplication getInstance() {
        return sInstance;
    }

    /**
     * Must run before onCreate; the check there throws IllegalStateException if either value is
     * still null.
     */
    protected void setInstance(TicketBaseApplication instance, AppConfig config) {
        sInstance = instance;
        sConfig = config;
    }

    @Override
    public void onCreate() {
        // Any non-zero result of masking the flags with FLAG_DEBUGGABLE means a debuggable build.
        SimpleLog.enabled = (getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) > 0;
        if (sInstance == null || sConfig == null) {
            throw new IllegalStateException("wrong state: sInstance: " + sInstance + " sConfig: " + sConfig);
        }

        super.onCreate();
        final String currentProcessName;
        try {
            // 只在主进程中初始化
            currentProcessName = getCurProcessName(this);
            // Other processes of the app skip initMain; an exception from the lookup is swallowed,
            // leaving hasInit false so TicketBaseActivity.onCreate runs initMain later.
            if (StringUtil.isSameString(getPackageName(), currentProcessName)) {
                initMain();
            }
        } catch (Exception e) {
        }
    }

    public void initMain() {
        // Set before any step runs, so getHasInit reports true even if a later step throws.
        hasInit = true;
        Logger.init();
        // The subclass hook runs before the SDK setup calls that read sConfig.
        changeDebugConfig(sConfig);

        Mcop.instance(sInstance, sConfig.channelCode); // 初始化Mcop SDK

        ShawshankSdkManager.getInstance().init(TicketBaseApplication.getInstance(), sConfig.channelCode, sConfig.scmProject);

        ShawshankLog.switchLog(false);

        // 初始化页面生命周期管理
        PageLifecycleManager.init(this, null);

        AccountIdCache.getInstance().init(sInstance, sConfig.channelCode, ApkInstaller.getAppVersion());
        // init must come before loadFromStorage, because loading depends on the channel code given
        // to init.
        AccountIdCache.getInstance().loadFromStorage();


        //初始化后台管理类
        BackgroundManager.getInstance().start();

        //初始化Crash Reporter
        initCrashReporter();

    }

    public void initCrashReporter() {
        ReporterConfigure reporterConfigure = new ReporterConfigure();

        // Debug mode follows the app's debuggable flag; ANR catching is limited to the main thread
        // while dumps include all threads.
        reporterConfigure.setEnableDebug(ApkInstaller.isDebuggable(this));
        reporterConfigure.setEnableDumpSysLog(true);
        reporterConfigure.setEnableDumpRadioLog(true);
        reporterConfigure.setEnableDumpEventsLog(true);
        reporterConfigure.setEnableCatchANRException(true);
        reporterConfigure.setEnableANRMainThreadOnly(true);
        reporterConfigure.setEnableDumpAllThread(true);
        reporterConfigure.enableDeduplication = false;

        // Both keys come from the manifest meta-data "MTOP_APPKEY", the first with "@android"
        // appended.
        MotuCrashReporter.getInstance().enable(this, getTBSAppKey() + "@android", getTBSAppKey(), ApkInstaller.getAppVersion(), getTtid(), null, reporterConfigure);

        // 设置自定义的userNick字段
        setUserNick();
    }

    public void setUserNick() {
        try {
            // The nick is set only when someone is logged in; a failure is printed and does not
            // stop startup.
            AccountMo accountMo = LoginManager.getInstance().getCurrentAccount();
            if (accountMo != null) {
                MotuCrashReporter.getInstance().setUserNick(accountMo.nickname);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取当前进程名
     *
     * @return 进程名
     */
    private String getCurProcessName(Context context) {
        // Matches this process's pid against running processes; returns null if none matches.
        int         pid = android.os.Process.myPid();
        ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningAppProcessInfo appProcess : activityManager.getRunningAppProcesses()) {
            if (appProcess.pid == pid) {
                return appProcess.processName;
            }
        }
        return null;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Devices before Lollipop need MultiDex installed at runtime to load secondary dex files.
        if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.LOLLIPOP) {
            MultiDex.install(this);
        }
    }

    //  刷新换肤，依次通知所有换肤监听器
    public void refreshSkin(SKIN skin) {
        // Stored before notifying, because each activity's refreshSkin reads this field instead of
        // its argument.
        this.skin = skin;

        if (listRefreshListener != null && listRefreshListener.size() > 0) {
            for (SkinRefreshListener<SKIN> skinRefreshListener : listRefreshListener) {
                skinRefreshListener.refreshSkin(skin);
            }
        }
    }

    /**
     * 添加换肤监听器，一般在Activity的onResume中添加
     */
    public void addRefreshSkinListener(final SkinRefreshListener<SKIN> skinRefreshListener) {
        if (listRefreshListener == null) {
            listRefreshListener = new HashSet<SkinRefreshListener<SKIN>>();
        }

        listRefreshListener.add(skinRefreshListener);
    }

    /**
     * 移除换肤监听器，一般在Activity的onPause中移除
     */
    public void removeRefreshSkinListener(final SkinRefreshListener<SKIN> skinRefreshListener) {
        listRefreshListener.remove(skinRefreshListener);
    }

    /**
     * App是否初始化完成
     */
    public boolean getHasInit() {
        return hasInit;
    }

    public void setHandler(Handler mHandler) {
        this.mHandler = mHandler;
    }

    public Handler getHandler() {
        return this.mHandler;
    }

    abstract public void changeDebugConfig(AppConfig config);

    public void cleanLocalCache() {
    }

    public static String getChannelCode() {
        // Returns "" when no config has been set.
        return sConfig != null ? sConfig.channelCode : "";
    }

    public static String getSecurityAppKey() {
        return sConfig != null ? sConfig.securityAppKey : "";
    }

    public static String getTBSAppKey() {
        return ApkInstaller.getMetaData(sInstance, "MTOP_APPKEY");
    }

    public String getTtid() {
        return ttid;
    }

    public static String getStr(int resId) {
        // A zero or negative id yields "", covering getIdentifier's 0 for unknown names, so
        // getStr("missing") gives "".
        return resId > 0 ? sInstance.getString(resId) : "";
    }

    public static String getStr(String key) {
        if (!StringUtil.isNullOrEmpty(key)) {
            int id = sInstance.getResources().getIdentifier(key, "string", sInstance.getPackageName());
            return getStr(id);
        }
        return "";
    }

    public static String getStr(int resId, Object... formatArgs) {
        // No id check here, unlike the single-argument overload.
        return sInstance.getString(resId, formatArgs);
    }

    public static Drawable getDrawableRes(int resId) {
        return sInstance.getResources().getDrawable(resId);
    }

    public static Resources getRes() {
        return sInstance.getResources();
    }

    public static String getScmProject() {
        return sConfig != null ? sConfig.scmProject : "";
    }
}
