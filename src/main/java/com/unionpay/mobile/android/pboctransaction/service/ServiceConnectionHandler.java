/*
 * Handles a service connection for a TsmServiceSession. On connect it turns the binder into the
 * TsmService interface, stores it in the session and calls the listener's onConnected if a
 * listener is set. Any exception there, including one thrown by onConnected itself, leads to
 * onConnectFailed.
 */
package com.unionpay.mobile.android.pboctransaction.service;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

final class ServiceConnectionHandler implements ServiceConnection {
    final TsmServiceSession session;

    ServiceConnectionHandler(TsmServiceSession session) {
        this.session = session;
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        try {
            this.session.service = cn.gov.pbc.tsm.client.mobile.android.bank.service.TsmService.Stub.asInterface(iBinder);
            if (this.session.listener != null) {
                this.session.listener.onConnected();
            }
        } catch (Exception e) {
            if (this.session.listener != null) {
                this.session.listener.onConnectFailed();
            }
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // Only the service reference is cleared; the listener is not told.
        this.session.service = null;
    }
}
