/*
 * Tracks whether the app is in the foreground and reports each switch to the APM event listener
 * and the lifecycle tracker. onForeground sets the flag, sends event 1 and posts two delayed tasks
 * on the shared async handler. onBackground clears the flag and the timeout state, sends event 2
 * and removes both tasks. The delayed tasks act only if the flag is still set when they run.
 */
package com.taobao.monitor.impl.data.activity;

import com.taobao.application.common.IApmEventListener;
import com.taobao.application.common.data.LifecycleTracker;
import com.taobao.application.common.data.SceneTracker;

class ForegroundTimer {

    // 10s delay
    private static final long shortDelayMs = 10000L;

    // 5min delay
    private static final long longDelayMs = 300000L;

    private final LifecycleTracker lifecycleTracker = new LifecycleTracker();
    private final SceneTracker sceneTracker = new SceneTracker();

    private final IApmEventListener apmEventListener = com.taobao.application.common.impl.ApmImpl.instance().getApmEventListener();

    /**
     * Shared between the two calls and the tasks run on the async handler; each task reads it when
     * it fires.
     */
    private boolean foreground = false;

    private final Runnable foregroundTimeoutTask = new Runnable() {
        @Override
        public void run() {
            // A task that fires after onBackground has cleared the flag leaves the timeout state
            // unchanged.
            if (foreground) {
                lifecycleTracker.setForegroundTimeout(true);
            }
        }
    };

    /**
     * 延迟事件
     */
    private final Runnable delayedEventTask = new Runnable() {
        @Override
        public void run() {
            if (foreground) {
                apmEventListener.onEvent(50);
            }
        }
    };

    void onBackground() {
        foreground = false;
        lifecycleTracker.setForeground(false);
        // Resetting here means each new foreground session starts with the timeout cleared.
        lifecycleTracker.setForegroundTimeout(false);
        apmEventListener.onEvent(2);

        // 去除掉delay事件
        com.taobao.application.common.impl.ApmImpl.instance().getAsyncHandler().removeCallbacks(foregroundTimeoutTask);
        com.taobao.application.common.impl.ApmImpl.instance().getAsyncHandler().removeCallbacks(delayedEventTask);
    }

    void onForeground() {
        foreground = true;
        lifecycleTracker.setForeground(true);
        apmEventListener.onEvent(1);

        // 设置delay事件
        com.taobao.application.common.impl.ApmImpl.instance().getAsyncHandler().postDelayed(foregroundTimeoutTask, longDelayMs);
        com.taobao.application.common.impl.ApmImpl.instance().getAsyncHandler().postDelayed(delayedEventTask, shortDelayMs);
    }
}
