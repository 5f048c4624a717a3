package com.unionpay.mobile.android.pboctransaction.service;

import android.content.Context;
import android.content.Intent;

import cn.gov.pbc.tsm.client.mobile.android.bank.service.TsmService;

/**
 * A binding to the bank TSM service; the listener hears whether the connection came up.
 */
public final class TsmServiceSession {
    static final String ACTION = "cn.gov.pbc.tsm.client.mobile.android.bank.service";
    static final String PACKAGE = "cn.gov.pbc.tsm.client.mobile.android.bank.service";

    public interface ConnectionListener {
        void onConnected();

        void onConnectFailed();
    }

    TsmService service;
    ConnectionListener listener;
    ServiceConnectionHandler connection;
    Context boundContext;

    public TsmServiceSession(ConnectionListener listener) {
        this.listener = listener;
    }

    /**
     * Binds the service; when the service is not installed, the listener is told at once.
     */
    public boolean connect(Context context) {
        Intent intent = new Intent(ACTION);
        intent.setPackage(PACKAGE);
        connection = new ServiceConnectionHandler(this);
        boundContext = context;
        boolean bound = context.bindService(intent, connection, Context.BIND_AUTO_CREATE);
        if (!bound && listener != null) {
            listener.onConnectFailed();
        }
        return bound;
    }

    public boolean isConnected() {
        return service != null;
    }

    /**
     * Releases the binding made by connect; call when the owning screen or session ends.
     */
    public void disconnect() {
        if (connection != null && boundContext != null) {
            try {
                boundContext.unbindService(connection);
            } catch (IllegalArgumentException ignored) {
                // the binding was never registered
            }
        }
        connection = null;
        boundContext = null;
        service = null;
    }
}
