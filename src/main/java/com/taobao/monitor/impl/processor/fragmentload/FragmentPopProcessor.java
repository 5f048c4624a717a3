/*
 * Stamps the uptime clock in milliseconds on start and, on stop, stores the time since that start
 * as the visible time.
 */
package com.taobao.monitor.impl.processor.fragmentload;

import android.os.SystemClock;

import androidx.fragment.app.Fragment;

/**
 * Times how long a fragment that came back to the front stays started.
 */
public class FragmentPopProcessor implements FragmentModelLifecycle.IFragmentPopLifeCycle {

    private long startTime = -1;
    private long visibleTime = -1;

    @Override
    public void onFragmentStarted(Fragment fragment) {
        startTime = SystemClock.uptimeMillis();
    }

    @Override
    public void onFragmentStopped(Fragment fragment) {
        // A stop with no earlier start leaves -1. startTime isn't reset, so a second stop without
        // a new start still measures from the old start.
        if (startTime >= 0) {
            visibleTime = SystemClock.uptimeMillis() - startTime;
        }
    }

    public long getVisibleTime() {
        return visibleTime;
    }
}
