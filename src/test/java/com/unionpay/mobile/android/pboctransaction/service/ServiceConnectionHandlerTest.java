/*
 * Passes a connect and then a disconnect through ServiceConnectionHandler to a TsmServiceSession
 * and checks that the session's connected flag follows them. Only the connect reaches the
 * listener: the disconnect clears the flag without calling onConnectFailed, so calls holds just
 * connected.
 */
package com.unionpay.mobile.android.pboctransaction.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;
import android.os.Binder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ServiceConnectionHandlerTest {

    @Test
    public void connectionSetsServiceAndTellsListener() {
        final StringBuilder calls = new StringBuilder();
        TsmServiceSession session = new TsmServiceSession(new TsmServiceSession.ConnectionListener() {
            @Override
            public void onConnected() {
                calls.append("connected");
            }

            @Override
            public void onConnectFailed() {
                calls.append("failed");
            }
        });
        ServiceConnectionHandler handler = new ServiceConnectionHandler(session);
        ComponentName name = new ComponentName("bank", "Tsm");

        // A bare Binder is enough for the session to count as connected.
        handler.onServiceConnected(name, new Binder());
        assertTrue(session.isConnected());
        handler.onServiceDisconnected(name);

        assertFalse(session.isConnected());
        assertEquals("connected", calls.toString());
    }
}
