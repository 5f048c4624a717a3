// Stand-in for the crash reporter com.alibaba.motu.crashreporter.MotuCrashReporter (outside
// crash-upload code): keeps its settings; crashes are neither caught nor uploaded.
package com.alibaba.motu.crashreporter;

import android.content.Context;

public class MotuCrashReporter {

    private static final MotuCrashReporter INSTANCE = new MotuCrashReporter();

    private volatile boolean enabled;
    private volatile String appVersion;
    private volatile String userNick;

    public static MotuCrashReporter getInstance() {
        return INSTANCE;
    }

    /**
     * Ignores appId, appKey, channel and configure, which the real reporter uses; succeeds
     * whenever context is non-null.
     */
    public boolean enable(Context context, String appId, String appKey, String appVersion, String channel,
                          String userNick, ReporterConfigure configure) {
        this.appVersion = appVersion;
        this.userNick = userNick;
        enabled = context != null;
        return enabled;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    public String getUserNick() {
        return userNick;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
