/*
 * Records the pre-attach timestamp and, on the first resume after it, stores the difference as the
 * load time. Every other lifecycle callback is ignored, and the timestamps are whatever the caller
 * passes.
 */
package com.taobao.monitor.impl.processor.fragmentload;

import androidx.fragment.app.Fragment;

/**
 * Times one fragment's load: from pre-attach to its first resume.
 */
public class FragmentLoadProcessor implements FragmentModelLifecycle.IFragmentLoadLifeCycle {

    /**
     * -1 means not yet seen, for both fields.
     */
    private long attachTime = -1;
    private long loadTime = -1;

    /**
     * A later pre-attach overwrites attachTime, but a loadTime that is already set no longer
     * changes.
     */
    @Override public void onFragmentPreAttached(Fragment fragment, long timestamp) { attachTime = timestamp; }
    @Override public void onFragmentAttached(Fragment fragment, long timestamp) { }
    @Override public void onFragmentPreCreated(Fragment fragment, long timestamp) { }
    @Override public void onFragmentCreated(Fragment fragment, long timestamp) { }
    @Override public void onFragmentActivityCreated(Fragment fragment, long timestamp) { }
    @Override public void onFragmentViewCreated(Fragment fragment, long timestamp) { }
    @Override public void onFragmentStarted(Fragment fragment, long timestamp) { }

    @Override
    public void onFragmentResumed(Fragment fragment, long timestamp) {
        // Pre-attach at 100 and resume at 350 give 250, and a second resume at 900 leaves it at
        // 250. A resume before any pre-attach is ignored.
        if (loadTime < 0 && attachTime >= 0) {
            loadTime = timestamp - attachTime;
        }
    }

    @Override public void onFragmentPaused(Fragment fragment, long timestamp) { }
    @Override public void onFragmentStopped(Fragment fragment, long timestamp) { }
    @Override public void onFragmentSaveInstanceState(Fragment fragment, long timestamp) { }
    @Override public void onFragmentViewDestroyed(Fragment fragment, long timestamp) { }
    @Override public void onFragmentDestroyed(Fragment fragment, long timestamp) { }
    @Override public void onFragmentDetached(Fragment fragment, long timestamp) { }

    /** Milliseconds from pre-attach to first resume, or -1 before that resume. */
    public long getLoadTime() {
        return loadTime;
    }
}
