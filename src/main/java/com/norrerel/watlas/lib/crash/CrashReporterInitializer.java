/*
 * Configures and enables the Motu crash reporter. ANR capture is on and limited to the main
 * thread, as are system and events log dumps and all-thread dumps; debug and radio logs are off
 * and deduplication is disabled.
 */
package com.norrerel.watlas.lib.crash;

import android.app.Application;

import com.alibaba.motu.crashreporter.MotuCrashReporter;
import com.alibaba.motu.crashreporter.ReporterConfigure;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.lib.config.AppKeys;
import com.norrerel.watlas.util.AppVersionUtil;

public class CrashReporterInitializer {
    public static void init(Application application) {
        ReporterConfigure configure = new ReporterConfigure();
        configure.setEnableDebug(false);
        configure.setEnableDumpSysLog(true);
        configure.setEnableDumpRadioLog(false);
        configure.setEnableDumpEventsLog(true);
        configure.setEnableCatchANRException(true);
        configure.setEnableANRMainThreadOnly(true);
        configure.setEnableDumpAllThread(true);
        configure.enableDeduplication = false;
        // The version is read through WatlasContext's application, not the argument, so
        // WatlasContext must already hold an application when this runs.
        MotuCrashReporter.getInstance().enable(
                application,
                AppKeys.getAppId(),
                AppKeys.getAppKey(),
                AppVersionUtil.getAppVersion(WatlasContext.getApplication()),
                WatlasContext.getConfig().getTtid(),
                "",
                configure);
    }
}
