/*
 * Starts a GatewayServer stub whose answers map sets the reply for ykse.common.getTimestamp, then
 * runs TimeSyncer against it. In the first test the server is one minute ahead, and the stored
 * offset must come out near 60000 ms. In the second, the server then moves to device time and a
 * time-changed broadcast is sent. The offset must return to 0, and the config's server time must
 * match the device clock.
 */
package com.norrerel.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norrerel.network.time.TimeSyncer;
import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.base.service.network.EnvMode;
import com.prisaro.movie.shawshank.GatewayServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The time sync asks the gateway for its time through HttpEngine and keeps the offset of the
 * device clock.
 */
@RunWith(RobolectricTestRunner.class)
public class TimeSyncerTest {
    private GatewayServer gateway;

    @Before
    public void setUp() throws Exception {
        gateway = new GatewayServer();
        WatlasContext.init(RuntimeEnvironment.getApplication(), EnvMode.ONLINE, false, "ttid", null);
    }

    @After
    public void tearDown() {
        gateway.stop();
    }

    @Test
    public void serverTimeAheadGivesThatOffset() throws Exception {
        // The server time is fixed when the reply is built, so the offset measured later is a
        // little under 60000.
        gateway.answers.put("ykse.common.getTimestamp",
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"t\":" + (System.currentTimeMillis() + 60000) + "}}");

        TimeSyncer.instance.doSyncServerTime();
        long end = System.currentTimeMillis() + 10000;
        // Waits up to ten seconds, running main-looper tasks on each pass so work posted there can
        // finish.
        while (!TimeSyncer.instance.isTimeAdjust() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }

        long diff = TimeSyncer.instance.getTimeDiff();
        // The lower bound of 58000 allows up to two seconds between building the reply and the
        // sync.
        assertTrue("diff " + diff, diff > 58000 && diff <= 60000);
    }

    @Test
    public void aCorrectedDeviceClockDropsTheOldOffset() throws Exception {
        gateway.answers.put("ykse.common.getTimestamp",
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"t\":" + (System.currentTimeMillis() + 60000) + "}}");
        // TimeSyncer.instance is shared across tests, so clearing the flag makes the wait below
        // depend on this sync.
        TimeSyncer.instance.setTimeAdjust(false);
        TimeSyncer.instance.doSyncServerTime();
        awaitAdjusted();
        TimeSyncer.instance.init();

        // the user sets the clock right: the gateway's time is now the device's
        gateway.answers.put("ykse.common.getTimestamp",
                "{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"t\":" + System.currentTimeMillis() + "}}");
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_TIME_CHANGED));
        shadowOf(Looper.getMainLooper()).idle();
        awaitAdjusted();
        TimeSyncer.instance.unInit();

        assertEquals(0, TimeSyncer.instance.getTimeDiff());
        // The server time must follow the zero offset, so it stays within 5000 ms of the device
        // clock.
        long serverTime = WatlasContext.getConfig().getServerTime();
        assertTrue("server time " + serverTime, Math.abs(serverTime - System.currentTimeMillis()) < 5000);
    }

    /**
     * Same bounded wait as in the first test, used for both syncs of the second.
     */
    private void awaitAdjusted() throws InterruptedException {
        long end = System.currentTimeMillis() + 10000;
        while (!TimeSyncer.instance.isTimeAdjust() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(5);
        }
    }
}
