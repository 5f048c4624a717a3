/*
 * Checks that the pool runs queued work by priority. The single worker is held busy on a latch
 * while three Job items with priorities 3, 1 and 2 are queued, and then it is released. The
 * recorded order must come out ascending: 1, 2, 3.
 */
package anet.channel.executor;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.PriorityBlockingQueue;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class PrioritizedThreadPoolTest {

    private static class Job implements Runnable, Comparable<Job> {
        final int priority;
        final List<Integer> ran;

        Job(int priority, List<Integer> ran) {
            this.priority = priority;
            this.ran = ran;
        }

        @Override
        public void run() {
            ran.add(priority);
        }

        @Override
        public int compareTo(Job other) {
            // Ascending comparison, so a PriorityBlockingQueue hands out the lowest priority
            // number first.
            return Integer.compare(priority, other.priority);
        }
    }

    @Test
    public void queuedTasksRunInTheirOwnOrder() throws Exception {
        // Core and maximum size 1 give one worker, so every task after the first one waits in the
        // queue.
        PrioritizedThreadPool pool = new PrioritizedThreadPool(1, 1, 1, TimeUnit.SECONDS,
                new PriorityBlockingQueue<Runnable>(), Executors.defaultThreadFactory());
        final CountDownLatch gate = new CountDownLatch(1);
        // This blocker occupies the only worker, so the three jobs below all sit in the queue
        // together before any of them is taken.
        pool.submit(new Runnable() {
            @Override
            public void run() {
                try {
                    gate.await();
                } catch (InterruptedException ignored) {
                }
            }
        });
        // A CopyOnWriteArrayList, because the jobs add to it on the worker thread while the test
        // thread later reads it.
        List<Integer> ran = new CopyOnWriteArrayList<>();
        pool.submit(new Job(3, ran));
        pool.submit(new Job(1, ran));
        // The last submitted job has priority 2 and runs second, so its future alone does not
        // cover the priority-3 job; shutdown and awaitTermination below wait for that one.
        Future<?> last = pool.submit(new Job(2, ran));
        gate.countDown();
        last.get(5, TimeUnit.SECONDS);
        pool.shutdown();
        pool.awaitTermination(5, TimeUnit.SECONDS);

        assertEquals(Arrays.asList(1, 2, 3), ran);
    }
}
