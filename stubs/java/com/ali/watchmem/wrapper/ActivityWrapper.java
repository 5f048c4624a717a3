// Stand-in for the memory watcher's com.ali.watchmem.wrapper.ActivityWrapper (outside code the watchmem files call).
package com.ali.watchmem.wrapper;

import android.app.Activity;

import java.lang.ref.WeakReference;

/** Holds a tracked activity weakly, so tracking does not keep it alive. */
public class ActivityWrapper {

    private final WeakReference<Activity> activity;

    public ActivityWrapper(Activity activity) {
        this.activity = new WeakReference<Activity>(activity);
    }

    public Activity getActivity() {
        return activity.get();
    }
}
