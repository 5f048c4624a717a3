/*
 * Checks that a CRITICAL native low-memory signal reaches three places: the registered
 * INativeLowMemoryListener, a local broadcast carrying the level name as its "level" extra, and
 * the activity manager, which finishes the older of two tracked activities and keeps the newer
 * one.
 */
package com.ali.watchmem.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.ali.watchmem.context.WatchmemContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WatchmemActivityManagerTest {

    /**
     * Work can pass between the Watchmem handler's looper and the main looper, so both are idled
     * in turn, three rounds over, to let chained posts settle before anything is asserted.
     */
    private static void idleWatchmem() {
        for (int i = 0; i < 3; i++) {
            shadowOf(WatchmemContext.getInstance().getHandler().getLooper()).idle();
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void criticalNativeLevelIsBroadcastAndFinishesTheOlderActivity() {
        Context app = RuntimeEnvironment.getApplication();
        WatchmemContext.getInstance().setContext(app);
        final List<String> levels = new ArrayList<>();
        // The receiver is registered on LocalBroadcastManager, so only a local broadcast of this
        // action is counted; a global sendBroadcast would not reach it.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                levels.add(intent.getStringExtra("level"));
            }
        }, new IntentFilter("com.taobao.taobao.NATIVE_LOW_MEMORY_ACTION"));
        final List<WatchmemLevel> heard = new ArrayList<>();
        NativeLowMemoryDispatcher.getInstance().addListener(new INativeLowMemoryListener() {
            @Override
            public void onNativeLowMemory(WatchmemLevel level) {
                heard.add(level);
            }
        });
        Activity older = Robolectric.buildActivity(Activity.class).create().get();
        Activity newer = Robolectric.buildActivity(Activity.class).create().get();
        // The order of add decides which activity is older: older is added first.
        WatchmemActivityManager.getInstance().add(older);
        WatchmemActivityManager.getInstance().add(newer);
        // Idles so that adds which were posted to a looper are applied before the signal arrives.
        idleWatchmem();

        // Called directly on the dispatcher, so this exercises the fan-out, not how a low-memory
        // level is detected.
        NativeLowMemoryDispatcher.getInstance().onNativeLowMemory(WatchmemLevel.CRITICAL);
        idleWatchmem();

        // Exactly one listener call and one broadcast: the signal is not repeated across the idle
        // rounds.
        assertEquals(1, heard.size());
        assertEquals(WatchmemLevel.CRITICAL, heard.get(0));
        assertEquals(1, levels.size());
        assertEquals("CRITICAL", levels.get(0));
        assertTrue(older.isFinishing());
        assertFalse(newer.isFinishing());
    }
}
