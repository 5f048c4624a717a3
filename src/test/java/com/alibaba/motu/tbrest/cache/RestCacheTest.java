package com.alibaba.motu.tbrest.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class RestCacheTest {

    @Test
    public void ringBufferOverwritesTheOldestWhenFull() {
        RingBuffer<String> ring = new RingBuffer<>(2);
        assertNull(ring.push("a"));
        assertNull(ring.push("b"));
        assertTrue(ring.isFull());
        assertEquals("a", ring.push("c"));
        assertEquals("b", ring.pop());
        assertEquals("c", ring.pop());
        assertNull(ring.pop());
    }

    @Test
    public void dataBlocksJoinValuesOfAKeyAndCountTheirLength() {
        DataBlockStore store = new DataBlockStore();
        store.getBlock("crash", "java").append("msg", "boom");
        store.getBlock("crash", "java").append("msg", "bang");
        store.getBlock("crash", "native").append("msg", "x");

        DataBlockStore.DataBlock block = store.getBlock("crash", "java");
        assertEquals(2, store.size());
        assertEquals(2, block.getCount());
        assertEquals(8, block.getTotalLength());
        assertEquals("boom\u0001bang", block.toMap().get("msg"));
    }

    @Test
    public void trafficLimitsFallBackToDefaultsAndRatesAreCapped() {
        TrafficConfig config = TrafficConfig.getInstance();
        config.setMaxBytes(2 * 1024 * 1024);
        assertEquals(40 * 1024, config.getMaxBytes());
        config.setSampleRate(0.2f);
        config.setRate("crash", 0.5f);
        assertEquals(0.2f, config.getRate("crash"), 0f);
        config.setRate("anr", 7f);
        config.setSampleRate(1f);
        assertEquals(1f, config.getRate("anr"), 0f);
    }
}
