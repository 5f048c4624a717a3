/*
 * Supplies one lazily created, process-wide thread pool for background work, plus a helper that
 * builds pools. getExecutor creates the shared executor on first use with double-checked locking.
 * submitTask routes work to it and swallows failures. Its threads come from a factory that names
 * them in sequence and lowers their priority when each thread starts.
 */
package com.brinoro.implement.executor;

import android.os.Build;
import android.os.Process;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPools {
    /**
     * volatile makes a fully built executor visible to threads that skip the synchronized block.
     */
    private static volatile ThreadPoolExecutor executor;
    private static int threadPriority = Process.THREAD_PRIORITY_BACKGROUND;

    public static ThreadPoolExecutor getExecutor() {

        if (executor == null) {
            synchronized (ThreadPools.class) {
                if (executor == null) {
                    // With 2 core threads and a 128-slot queue, threads 3 and 4 start only once
                    // the queue is full. That is, 2 running plus 128 queued; tasks 131–132 get new
                    // threads, and task 133 is rejected.
                    executor = createExecutor(2, 4, 30, 128, new PriorityThreadFactory(threadPriority));
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
                        // Lets even core threads die after 30 idle seconds; only applied above API
                        // level FROYO.
                        executor.allowCoreThreadTimeOut(true);
                    }
                }
            }
        }

        return executor;
    }

    public static Future<?> submitTask(Runnable task) {
        Future<?> future = null;

        try {
            // A rejected submission throws, so callers must handle a null Future.
            future = getExecutor().submit(task);
        } catch (Throwable e) {
            // submission failed; the caller gets null
        }
        return future;
    }

    public static ThreadPoolExecutor createExecutor(int coreSize, int maxSize, int aliveTime, int queueSize, ThreadFactory threadFactory) {
        BlockingQueue<Runnable> queue = null;
        // A queueSize of zero or less gives an unbounded queue, so the pool never grows past
        // coreSize.
        if (queueSize > 0) {
            queue = new LinkedBlockingQueue<Runnable>(queueSize);
        } else {
            queue = new LinkedBlockingQueue<Runnable>();
        }
        return new ThreadPoolExecutor(coreSize, maxSize, aliveTime, TimeUnit.SECONDS, queue, threadFactory);
    }

    private static class PriorityThreadFactory implements ThreadFactory {

        private final AtomicInteger threadCounter = new AtomicInteger();
        private int priority = Process.THREAD_PRIORITY_BACKGROUND;

        public PriorityThreadFactory(int priority) {
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable runnable) {
            // Numbering starts at 0 for each factory.
            int threadNumber = threadCounter.getAndIncrement();

            return new Thread(runnable, "aus work thread:" + threadNumber) {
                @Override
                public void run() {
                    // Process.setThreadPriority acts on the calling thread, so it must run inside
                    // the new thread.
                    Process.setThreadPriority(priority);
                    super.run();
                }
            };
        }

    }
}
