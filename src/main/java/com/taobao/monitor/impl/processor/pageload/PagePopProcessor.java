package com.taobao.monitor.impl.processor.pageload;

import android.app.Activity;
import android.os.SystemClock;

/**
 * Times how long an activity that came back to the front stays started.
 */
public class PagePopProcessor implements PageModelLifecycle.IPopLifeCycle {

    private long startTime = -1;
    private long visibleTime = -1;

    @Override
    public void onActivityStarted(Activity activity) {
        startTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onActivityStopped(Activity activity) {
        if (startTime >= 0) {
            visibleTime = SystemClock.uptimeMillis() - startTime;
        }
    }

    public long getVisibleTime() {
        return visibleTime;
    }
}
