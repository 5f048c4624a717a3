/*
 * Feeds HceManager an application list in JSON and records every message it sends to a main-looper
 * handler. The test checks the init reply, a sync for an enabled package, a later message after
 * the manager's 60000 timeout, and a sync refused for a package that init left out. Message
 * indexes follow the order in which replies arrive.
 */
package com.unionpay.mobile.android.hce;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class HceManagerTest {
    private final List<Message> messages = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // The looper recycles a message once handleMessage returns, so a copy is kept instead
            // of msg itself.
            messages.add(Message.obtain(msg));
        }
    };

    /**
     * Polls up to 100 times at 20 ms and idles the main looper on each pass, until count messages
     * have arrived.
     */
    private void waitForMessages(int count) throws InterruptedException {
        for (int i = 0; i < 100 && messages.size() < count; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void initListsEnabledApplicationsAndSyncAnswersWithTheirKey() throws Exception {
        HceManager manager = new HceManager(handler, 60000);
        manager.init("src", "[{\"package\":\"bank.a\",\"status\":\"D\",\"syn_key\":\"K1\"},"
                + "{\"package\":\"bank.b\",\"status\":\"X\"}]", "ext");
        waitForMessages(1);

        assertEquals(2001, messages.get(0).what);
        Bundle init = (Bundle) messages.get(0).obj;
        assertTrue(init.getBoolean("success"));
        // Only bank.a, with status D, is listed; bank.b, with status X, is left out.
        assertEquals("[bank.a]", init.getStringArrayList("packages").toString());
        assertTrue(manager.isInitialized());

        manager.startSync("bank.a", "t1");
        waitForMessages(2);
        Bundle sync = (Bundle) messages.get(1).obj;
        assertEquals(2003, messages.get(1).what);
        assertEquals("bank.a", sync.getString("pkgName"));
        // The sync reply carries the syn_key given for bank.a at init, and the second startSync
        // argument comes back as reserved.
        assertEquals("K1", sync.getString("result"));
        assertEquals("t1", sync.getString("reserved"));

        // Advancing the looper clock by 60 seconds, the timeout given to the constructor, brings a
        // 2006 message naming the synced package.
        shadowOf(Looper.getMainLooper()).idleFor(60, TimeUnit.SECONDS);
        assertEquals(2006, messages.get(2).what);
        assertEquals("bank.a", messages.get(2).obj);

        manager.startSync("bank.b", "t2");
        waitForMessages(4);
        assertEquals(false, ((Bundle) messages.get(3).obj).getBoolean("success"));
    }
}
