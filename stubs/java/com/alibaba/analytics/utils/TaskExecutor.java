// Stand-in for the analytics SDK's com.alibaba.analytics.utils.TaskExecutor (outside code): one
// scheduled worker thread.
package com.alibaba.analytics.utils;

import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class TaskExecutor {

    private static final TaskExecutor INSTANCE = new TaskExecutor();

    private final ScheduledExecutorService executor = new ScheduledThreadPoolExecutor(1);

    public static TaskExecutor getInstance() {
        return INSTANCE;
    }

    public Future<?> submit(Runnable task) {
        return executor.submit(task);
    }

    /** Cancels the previous future, if any, and schedules the task after delayMillis. */
    public ScheduledFuture schedule(ScheduledFuture previous, Runnable task, long delayMillis) {
        if (previous != null && !previous.isDone()) {
            previous.cancel(true);
        }
        return executor.schedule(task, delayMillis, TimeUnit.MILLISECONDS);
    }
}
