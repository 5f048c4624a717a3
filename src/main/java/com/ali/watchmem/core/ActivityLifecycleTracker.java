/*
 * Counts activities between onStart and onStop so the watcher stays enabled while any activity is
 * started and is disabled when the count reaches zero. It also registers each activity with
 * WatchmemActivityManager when created and removes it when destroyed.
 */
package com.ali.watchmem.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.ali.watchmem.context.WatchmemContext;

/**
 * activity生命周期监听
 */
public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    private int startedCount = 0;

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        WatchmemActivityManager.getInstance().add(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
        startedCount++;
        WatchmemContext.getInstance().setEnabled(true);
    }

    @Override
    public void onActivityResumed(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {
        // Example: with two started activities, one stop leaves 1 and keeps the flag true; the
        // second stop leaves 0 and passes false, which closes the switcher.
        startedCount--;
        WatchmemContext.getInstance().setEnabled(startedCount>0);
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        WatchmemActivityManager.getInstance().remove(activity);
    }
}
