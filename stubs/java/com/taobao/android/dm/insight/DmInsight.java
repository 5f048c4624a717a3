// Stand-in for the device-insight collector com.taobao.android.dm.insight.DmInsight (outside
// analytics code): start only marks it started.
package com.taobao.android.dm.insight;

public class DmInsight {

    private static final DmInsight INSTANCE = new DmInsight();

    private volatile boolean started;

    public static DmInsight getInstance() {
        return INSTANCE;
    }

    public void start() {
        started = true;
    }

    public boolean isStarted() {
        return started;
    }
}
