/*
 * Keeps the creation timestamp and turns the first resume after it into the load time. Start,
 * pause, stop and destroy are ignored.
 */
package com.taobao.monitor.impl.processor.pageload;

import android.app.Activity;
import android.os.Bundle;

/**
 * Times one activity's load: from its creation to its first resume.
 */
public class PageLoadProcessor implements PageModelLifecycle.IPageLoadLifeCycle {

    private long createdTime = -1;
    private long loadTime = -1;

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle, long timestamp) {
        // A later creation overwrites createdTime, but once loadTime is set the result no longer
        // changes.
        createdTime = timestamp;
    }

    @Override
    public void onActivityStarted(Activity activity, long timestamp) {
    }

    @Override
    public void onActivityResumed(Activity activity, long timestamp) {
        // Created at 1000 and resumed at 1600 gives 600, and later resumes keep 600. A resume
        // before any creation is ignored.
        if (loadTime < 0 && createdTime >= 0) {
            loadTime = timestamp - createdTime;
        }
    }

    @Override
    public void onActivityPaused(Activity activity, long timestamp) {
    }

    @Override
    public void onActivityStopped(Activity activity, long timestamp) {
    }

    @Override
    public void onActivityDestroyed(Activity activity, long timestamp) {
    }

    /** Milliseconds from create to first resume, or -1 before that resume. */
    public long getLoadTime() {
        return loadTime;
    }
}
