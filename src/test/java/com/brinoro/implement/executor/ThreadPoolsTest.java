/*
 * Submits a task through ThreadPools and checks two things: that it ran on a thread named with the
 * "aus work thread:" prefix, and that the shared executor has two core threads.
 */
package com.brinoro.implement.executor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class ThreadPoolsTest {

    @Test
    public void submittedTaskRunsOnAWorkThread() throws Exception {
        final String[] thread = {null};
        Future<?> future = ThreadPools.submitTask(new Runnable() {
            @Override
            public void run() {
                thread[0] = Thread.currentThread().getName();
            }
        });

        // Waiting on the future with a timeout makes the task's write visible here and fails the
        // test rather than hanging.
        future.get(5, TimeUnit.SECONDS);
        assertTrue(thread[0], thread[0].startsWith("aus work thread:"));
        assertEquals(2, ThreadPools.getExecutor().getCorePoolSize());
    }
}
