/*
 * Process-wide holder of an application Context used to reach Android services. init creates the
 * shared instance under a lock and ignores any later calls, and getInstance returns that instance.
 * The ConnectivityManager is looked up on first request and cached for reuse. getFilesPath returns
 * an empty string when the context or its files directory is missing.
 */
package com.huawei.updatesdk.sdk.service.environment;

import android.content.Context;
import android.net.ConnectivityManager;


public class NetworkEnvironment {
    private static NetworkEnvironment instance;
    private static final Object lock = new Object();
    private ConnectivityManager connectivityManager = null;
    private Context context;

    public NetworkEnvironment(Context context) {
        // Storing the application context keeps a short-lived component such as an Activity from
        // being held by this long-lived object.
        this.context = context.getApplicationContext();
    }

    // Returns null until init has been called.
    public static NetworkEnvironment getInstance() {
        synchronized (lock) {
            return instance;
        }
    }

    public ConnectivityManager getConnectivityManager() {
        // The service lookup happens only on the first call, and later calls reuse the cached
        // manager.
        if (this.connectivityManager == null) {
            this.connectivityManager = (ConnectivityManager) this.context.getSystemService("connectivity");
        }
        return this.connectivityManager;
    }

    public Context getContext() {
        return this.context;
    }

    public String getFilesPath() {
        // Returns "" rather than null when the context or its files directory is missing, so
        // callers always get a non-null string.
        return (this.context == null || this.context.getFilesDir() == null) ? "" : this.context.getFilesDir().getAbsolutePath();
    }

    public static void init(Context context) {
        synchronized (lock) {
            if (instance == null) {
                instance = new NetworkEnvironment(context);
            }
        }
    }
}
