/*
 * Checks the CpuBean body layout: an int total length, an int record count, then for each record a
 * long timestamp and two shorts for own-process and system CPU percent.
 */
package com.ali.telescope.internal.plugins.cpu;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.ByteBuffer;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class CpuBeanTest {

    private static CpuRecord record(long time, int own, int system) {
        CpuRecord r = new CpuRecord();
        r.timeStamp = time;
        r.myPidCpuPercent = (short) own;
        r.sysTotalCpuPercent = (short) system;
        return r;
    }

    @Test
    public void bodyHasLengthCountAndRecords() {
        CpuBean bean = new CpuBean(7L, Arrays.asList(record(1000L, 12, 40), record(2000L, 30, 75)));

        ByteBuffer body = ByteBuffer.wrap(bean.getBody());

        // Each record is 8 + 2 + 2 = 12 bytes, so two records plus the 8-byte header make 32,
        // which is also the value the first int holds.
        assertEquals(8 + 2 * 12, body.remaining());
        assertEquals(32, body.getInt());
        assertEquals(2, body.getInt());
        assertEquals(1000L, body.getLong());
        assertEquals(12, body.getShort());
        assertEquals(40, body.getShort());
        assertEquals(2000L, body.getLong());
        assertEquals(30, body.getShort());
        assertEquals(75, body.getShort());
    }
}
