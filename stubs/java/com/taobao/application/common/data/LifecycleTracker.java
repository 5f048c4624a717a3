// Stand-in for the APM monitor's com.taobao.application.common.data.LifecycleTracker (outside
// code): the app's foreground state.
package com.taobao.application.common.data;

public class LifecycleTracker {

    private volatile boolean foreground;
    private volatile boolean foregroundTimeout;

    public void setForeground(boolean foreground) {
        this.foreground = foreground;
    }

    public void setForegroundTimeout(boolean timeout) {
        this.foregroundTimeout = timeout;
    }

    public boolean isForeground() {
        return foreground;
    }

    public boolean isForegroundTimeout() {
        return foregroundTimeout;
    }
}
