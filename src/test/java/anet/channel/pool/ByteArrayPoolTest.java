/*
 * Checks that a recycled buffer is handed back by get for a smaller request, with its count reset
 * to 0 and its bytes zeroed, and that it leaves the pool once taken.
 */
package anet.channel.pool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ByteArrayPoolTest {

    @Test
    public void recycledBufferIsReusedZeroedForASmallerRequest() {
        ByteArrayPool pool = new ByteArrayPool();
        // copyOf copies 4 bytes, so the count is 4 before recycling.
        ByteArrayBuffer buffer = pool.copyOf(new byte[]{1, 2, 3, 4}, 4);
        assertEquals(4, buffer.getCount());
        pool.recycle(buffer);

        ByteArrayBuffer again = pool.get(3);
        assertSame(buffer, again);
        assertEquals(0, again.getCount());
        assertEquals(0, again.getData()[0]);
        // once taken it is out of the pool
        assertNotSame(buffer, pool.get(3));
    }
}
