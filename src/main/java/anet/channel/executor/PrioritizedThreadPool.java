/*
 * Tasks passed to submit are wrapped by both newTaskFor overrides in PrioritizedFuture, a
 * FutureTask that compares by the task it wraps, so a sorting work queue can order pending work.
 * The ordering only applies when the supplied queue sorts by compareTo.
 */
package anet.channel.executor;


import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;
import java.util.concurrent.RunnableFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 线程池,提交的任务被包装为可比较的Future。若任务对象类型相同且实现了Comparable接口,则按其比较逻辑排序,否则优先级相等
 *
 */
class PrioritizedThreadPool extends ThreadPoolExecutor {

    public PrioritizedThreadPool(int corePoolSize, int maxPoolSize,
                                 long keepAliveTime, TimeUnit unit,
                                 BlockingQueue<Runnable> workQueue, ThreadFactory threadFactory) {
        super(corePoolSize, maxPoolSize, keepAliveTime, unit, workQueue, threadFactory);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Runnable runnable, T value) {
        return new PrioritizedFuture<T>(runnable, value);
    }

    @Override
    protected <T> RunnableFuture<T> newTaskFor(Callable<T> callable) {
        return new PrioritizedFuture<T>(callable);
    }

    class PrioritizedFuture<V> extends FutureTask<V> implements Comparable<PrioritizedFuture<V>> {

        /**
         * Keeps the original Runnable or Callable so that compareTo can delegate to it.
         */
        private Object task;

        public PrioritizedFuture(Callable<V> task) {
            super(task);
            this.task = task;
        }

        public PrioritizedFuture(Runnable runnable, V value) {
            super(runnable, value);
            this.task = runnable;
        }

        @Override
        public int compareTo(PrioritizedFuture<V> other) {
            if (this == other) {
                return 0;
            } else if (other == null) {
                // A null future sorts after any non-null one, since compareTo(null) returns -1.
                return -1;
            }

            // Delegates only when both tasks share a class that implements Comparable; tasks of
            // mixed types, or of a type without Comparable, compare equal.
            if (task != null && other.task != null && task.getClass().equals(other.task.getClass())
                    && task instanceof Comparable) {
                return ((Comparable) task).compareTo(other.task);
            }
            return 0;
        }
    }
}
