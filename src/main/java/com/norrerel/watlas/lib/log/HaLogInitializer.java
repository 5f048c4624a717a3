/*
 * Starts the Ali HA adapter and remote TLog, and keeps the user nick sent to HA in step with
 * login. init points the TLog service at fixed OSS bucket and ACCS service names and sets a fixed
 * RSA public key. It then builds one AliHaConfig, starts it first with the crashreporter plugin
 * and then with start. setUserNick and resetUserNick share the static userNick so that repeated
 * updates are skipped.
 */
package com.norrerel.watlas.lib.log;

import android.app.Application;
import android.text.TextUtils;

import com.ali.yulebao.utils.Logger;
import com.alibaba.ha.adapter.AliHaAdapter;
import com.alibaba.ha.adapter.AliHaConfig;
import com.alibaba.ha.adapter.Plugin;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.lib.config.AppKeys;
import com.norrerel.watlas.util.AppVersionUtil;
import com.taobao.tao.log.TLog;
import com.taobao.tao.log.TLogInitializer;
import com.taobao.tlog.remote.TLogSwitchService;
import com.ut.device.UTDevice;

public class HaLogInitializer {
    /**
     * Null means the device id set in init is still the nick in use.
     */
    private static String userNick;
    public static void init(Application application) {
        AliHaAdapter.getInstance().tLogService.changeRemoteDebugOssBucket("motu-debug-log");
        AliHaAdapter.getInstance().tLogService.changeAccsServiceId("ha-remote-debug");
        TLogInitializer.getInstance().changeRsaPublishKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQCRGE+i/ra5H4EFXHHc5cWnHae6zlFUv6FmBLbr8YnVVHEJeI9KU5FHr8KLy5gceEDCf85NUgTNa6bS77Uxwj3cdHw3tasSyA/K3QpNczQZtkGvGL0qYuKf/ApYnERl3JpVT6ZUFvwXeh0bd9k/qEJNdlbfBfu0FTUy8GknPJ5pKQIDAQAB");
        AliHaConfig mAliHaConfig = new AliHaConfig();
        mAliHaConfig.isAliyunos = false;
        mAliHaConfig.appKey= "appKey";
        mAliHaConfig.appKey= AppKeys.getAppKey();
        // The device id serves as the nick until a login calls setUserNick.
        mAliHaConfig.userNick= UTDevice.getUtdid(application);
        mAliHaConfig.channel= WatlasContext.getConfig().getTtid();
        mAliHaConfig.appVersion=AppVersionUtil.getVersionName(WatlasContext.getApplication());
        mAliHaConfig.application=application;
        mAliHaConfig.context=application;
        AliHaAdapter.getInstance().startWithPlugin(mAliHaConfig, Plugin.crashreporter);
        // These three plugins are removed after the crashreporter start and before start, which
        // runs with the same config.
        AliHaAdapter.getInstance().removePugin(Plugin.crashreporter);
        AliHaAdapter.getInstance().removePugin(Plugin.ut);// UT
        AliHaAdapter.getInstance().removePugin(Plugin.onlineMonitor);// 运行监控
        AliHaAdapter.getInstance().start(mAliHaConfig);
        TLogSwitchService.init(application);
    }

    public static void setUserNick(String nick) {
        Logger.log("kiro", "tlog-updateUserNick :" + nick);
        // Example: setUserNick("a") twice sends one update, and a null or empty nick never sends
        // one.
        if (TextUtils.isEmpty(nick) || nick.equals(userNick)) {
            return;
        }
        try {
            TLog.loge("moviepro", "login", "setUserNick:" + nick);
            AliHaAdapter.getInstance().updateUserNick(nick);
            // Set only after the update returns, so an exception keeps the old value and a later
            // call with the same nick tries again.
            userNick = nick;
        } catch (Exception e) {
            // ignore
        }
    }

    public static void resetUserNick() {
        Logger.log("kiro", "tlog-resetUserNick");
        // Nothing to undo if no nick was set or it has already been reset.
        if (userNick == null) {
            return;
        }
        try {
            TLog.loge("moviepro", "login", "resetUserNick");
            // Restores the device id that init used as the nick.
            AliHaAdapter.getInstance().updateUserNick(UTDevice.getUtdid(WatlasContext.getApplication()));
            userNick = null;
        } catch (Exception e) {
            // ignore
        }
    }
}
