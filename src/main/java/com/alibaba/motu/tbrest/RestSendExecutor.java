/*
 * Runs submitted tasks on one scheduled thread pool shared by every instance, created lazily on
 * the first execute call and then reused. Its threads come from PriorityThreadFactory, named from
 * a global counter and set to the static priority.
 */
package com.alibaba.motu.tbrest;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 用独立的线程池执行REST发送任务，线程池在首次提交任务时创建
 */
public class RestSendExecutor {
    public final static AtomicInteger threadCounter = new AtomicInteger();
    /**
     * Read only when the pool is created, so changes to poolSize or threadPriority made after the
     * first execute have no effect.
     */
    public static ScheduledExecutorService executor = null;
    public static int threadPriority = Thread.MIN_PRIORITY;
    public Integer poolSize = 2;

    public void execute(Runnable command) {
        synchronized (this) {
            try {
                if (executor == null) {
                    executor = Executors.newScheduledThreadPool(poolSize,
                            new PriorityThreadFactory(threadPriority));
                }
                executor.submit(command);
            } catch (Throwable e) {
                // Failures in creating the pool or in submitting are printed and swallowed, and
                // the caller gets no signal.
                e.printStackTrace();
            }

        }
    }

    static class PriorityThreadFactory implements ThreadFactory {
        private int priority;

        public PriorityThreadFactory(int priority) {
            this.priority = priority;
        }

        @Override
        public Thread newThread(Runnable r) {
            int count = threadCounter.getAndIncrement();
            Thread t = new Thread(r, "RestSend:" + count);
            t.setPriority(priority);
            return t;
        }
    }
}
