/*
 * Tracks app activity across background transitions. It is a singleton that registers with
 * BackgroundTrigger when it is built. It schedules a reset when the app goes to the background and
 * cancels it when the app returns to the foreground. If the app stays in the background past the
 * timeout, the reset stamps a new last-active time and zeroes both counters, so callers numbering
 * events start a fresh sequence.
 */
package com.alibaba.analytics.core.support;

import com.alibaba.analytics.utils.Logger;
import com.alibaba.analytics.utils.TaskExecutor;
import com.alibaba.appmonitor.delegate.BackgroundTrigger;

import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.atomic.AtomicInteger;

public class BackgroundMonitor implements BackgroundTrigger.AppStatusChangeCallback {

    private static BackgroundMonitor instance = new BackgroundMonitor();

    /**
     * Five minutes in milliseconds (5 * 60 * 1000 = 300000) that the app must spend in the
     * background before the reset runs.
     */
    private static long backgroundTimeout = 5 * 60 * 1000L;

    private long lastActiveTime = System.currentTimeMillis();
    private ScheduledFuture scheduledTask = null;
    private final AtomicInteger activeCounter = new AtomicInteger(0);
    private final AtomicInteger resumeCounter = new AtomicInteger(0);

    /**
     * After this runs, the next nextActiveCount or nextResumeCount call returns 1, then 2, and so
     * on.
     */
    private Runnable resetTask = new Runnable() {
        @Override
        public void run() {
            lastActiveTime = System.currentTimeMillis();
            activeCounter.set(0);
            resumeCounter.set(0);
        }
    };

    public static BackgroundMonitor getInstance() {
        return instance;
    }

    private BackgroundMonitor() {
        lastActiveTime = System.currentTimeMillis();
        BackgroundTrigger.registerCallback(this);
    }

    public long getLastActiveTime() {
        return lastActiveTime;
    }

    @Override
    public void onBackground() {
        Logger.debug();
        // The previous future is passed along with the reset task and delay, and the returned
        // future is kept so onForeground can cancel it.
        scheduledTask = TaskExecutor.getInstance().schedule(scheduledTask, resetTask, backgroundTimeout);
    }

    @Override
    public void onForeground() {
        // The field is read once into a local for the null and done checks; cancel(true) may
        // interrupt the reset if it is already running.
        ScheduledFuture task = scheduledTask;
        if (task != null && !task.isDone()) {
            scheduledTask.cancel(true);
        }
    }

    public long nextActiveCount() {
        return activeCounter.incrementAndGet();
    }

    public long nextResumeCount() {
        return resumeCounter.incrementAndGet();
    }
}
