/*
 * Checks a recycling pool of capacity one. An empty pool hands out null, and recycling resets a
 * consumer and stores it only while there is room. Offer then hands back the stored consumer,
 * which leaves the pool empty again.
 */
package com.taobao.rxm.consume;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.taobao.rxm.common.Releasable;
import com.taobao.rxm.request.RequestContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ConsumerPoolTest {

    private static class CountingConsumer implements Consumer<String, Releasable, RequestContext> {
        int resets;

        @Override
        public void reset() {
            resets++;
        }
    }

    @Test
    public void recycledConsumersAreResetAndTheCapacityHolds() {
        ConsumerPool<String, Releasable, RequestContext> pool = new ConsumerPool<>(1);
        assertNull(pool.acquire());
        CountingConsumer first = new CountingConsumer();
        CountingConsumer second = new CountingConsumer();

        assertTrue(pool.recycle(first));
        // The single slot already holds first, so second is refused.
        assertFalse(pool.recycle(second));
        assertEquals(1, first.resets);
        assertSame(first, pool.offer());
        // offer took first out of the pool, so nothing is left to acquire.
        assertNull(pool.acquire());
    }
}
