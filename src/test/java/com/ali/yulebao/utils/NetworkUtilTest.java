/*
 * Checks that NetworkUtil tells its listeners only about real state changes: two identical
 * no-connectivity broadcasts produce one callback, going from STATE_MOBILE to STATE_NONE.
 */
package com.ali.yulebao.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NetworkUtilTest {

    @Test
    public void lostConnectivityIsToldOnceToListeners() {
        Context app = RuntimeEnvironment.getApplication();
        // NetworkUtil is a singleton built by init; destroyInstance at the end tears it down so
        // the next test starts fresh.
        NetworkUtil.init(app);
        final List<int[]> changes = new ArrayList<>();
        NetworkUtil.getInstance().addListener(new NetworkUtil.OnNetworkListener() {
            @Override
            public void onNetworkChanged(int originState, int lastState) {
                changes.add(new int[]{originState, lastState});
            }
        });
        // The starting type is read before any broadcast; the first assert below expects it to be
        // STATE_MOBILE.
        int before = NetworkUtil.getInstance().getNetworkType();
        Intent offline = new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, true);

        app.sendBroadcast(offline);
        // The second identical broadcast finds the state already at none, so it must not reach the
        // listener again.
        app.sendBroadcast(offline);
        // Broadcast receivers are run through the main looper, so it is idled before the calls are
        // counted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(NetworkUtil.STATE_MOBILE, before);
        assertEquals(1, changes.size());
        assertEquals(NetworkUtil.STATE_MOBILE, changes.get(0)[0]);
        assertEquals(NetworkUtil.STATE_NONE, changes.get(0)[1]);
        NetworkUtil.destroyInstance();
    }
}
