/*
 * Keeps a process-wide NetworkUtil that tracks whether the device is on mobile, wifi, another
 * network or offline, and tells registered listeners when that state changes. init builds the
 * instance, which reads the current state and registers a connectivity receiver. Each broadcast is
 * turned into a new state and passed to notifyNetworkChanged, which updates networkType and
 * notifies listeners only when the state differs. release unregisters the receiver and drops the
 * instance and the context.
 */
package com.ali.yulebao.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Parcelable;

import java.util.concurrent.CopyOnWriteArrayList;

public class NetworkUtil {

    public static final int  STATE_NONE   = 1;
    public static final int  STATE_WIFI   = 2;
    public static final int  STATE_MOBILE = 3;
    public static final int  STATE_OTHER  = 4;

    /**
     * The list is static, so registered listeners stay after release and carry over to the next
     * init.
     */
    private static CopyOnWriteArrayList<OnNetworkListener> listeners = new CopyOnWriteArrayList<OnNetworkListener>();

    private static NetworkUtil instance;

    public static void destroyInstance() {
        if (instance == null) {
            return;
        }
        instance.release();
    }


    public static void init(Context context) {
        // getInstance returns null until this runs, and again after release.
        instance = new NetworkUtil(context);
    }

    public static NetworkUtil getInstance() {
        return instance;
    }

    private Context context;
    /**
     * Holds the last state passed on to listeners; registerReceiver seeds it from a direct query.
     */
    private int networkType = STATE_NONE;

    private NetworkUtil(Context context) {
        this.context = context;
        // The current state is read before registering, so the first broadcast is compared against
        // it.
        registerReceiver();
        instance = this;
    }

    private BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            // EXTRA_NO_CONNECTIVITY means offline. Otherwise the state comes from the attached
            // NetworkInfo type, or from a fresh query when that network is not connected, and a
            // missing NetworkInfo also counts as offline.
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                if (noConnectivity) {
                    notifyNetworkChanged(networkType, STATE_NONE);
                } else {
                    Parcelable parcelableExtra = intent.getParcelableExtra(ConnectivityManager.EXTRA_NETWORK_INFO);
                    if (null != parcelableExtra) {
                        NetworkInfo networkInfo = (NetworkInfo) parcelableExtra;
                        int type = networkInfo.getType();
                        if (!networkInfo.isConnectedOrConnecting()) {
                            notifyNetworkChanged(networkType, getNetworkType());
                        } else if (type == ConnectivityManager.TYPE_MOBILE) {
                            notifyNetworkChanged(networkType, STATE_MOBILE);
                        } else if (type == ConnectivityManager.TYPE_WIFI) {
                            notifyNetworkChanged(networkType, STATE_WIFI);
                        } else {
                            notifyNetworkChanged(networkType, STATE_OTHER);
                        }
                    } else {
                        notifyNetworkChanged(networkType, STATE_NONE);
                    }
                }
            }
        }
    };

    private void registerReceiver() {
        networkType = getNetworkType();
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        context.registerReceiver(connectivityReceiver, filter);
    }

    private void unregisterReceiver() {
        context.unregisterReceiver(connectivityReceiver);
    }

    public void release() {
        unregisterReceiver();
        // The receiver is unregistered first, while context is still set; afterwards getInstance
        // returns null.
        instance = null;
        context = null;
    }

    public int getNetworkType() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo.State mobileState = null;
        NetworkInfo.State wifiState = null;

        // A null NetworkInfo makes getState throw; the catch leaves the state null, which counts
        // as not connected.
        try {
            NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
            mobileState = mobileInfo.getState();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        try {
            NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            wifiState = wifiInfo.getState();
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
        // Mobile is checked first, so when both mobile and wifi are connected or connecting the
        // result is STATE_MOBILE; STATE_OTHER never comes from here.
        if (mobileState == NetworkInfo.State.CONNECTED || mobileState == NetworkInfo.State.CONNECTING) {
            // mobile network
            return STATE_MOBILE;
        } else if (wifiState == NetworkInfo.State.CONNECTED || wifiState == NetworkInfo.State.CONNECTING) {
            // wifi network;
            return STATE_WIFI;
        } else {
            // no network
            return STATE_NONE;
        }
    }

    public boolean isNetworkAvailable() {
        // Queries the system on each call rather than reading the cached networkType.
        int state = getNetworkType();
        if (state == STATE_NONE) {
            return false;
        } else {
            return true;
        }
    }

    public static interface OnNetworkListener {
        void onNetworkChanged(int originState, int lastState);
    }

    public synchronized void addListener(OnNetworkListener listener) {
        if (null == listener) {
            return;
        }

        // Duplicates are not filtered, so a listener added twice is notified twice.
        listeners.add(listener);
    }

    public synchronized void removeListener(OnNetworkListener listener) {
        if (null == listener) {
            return;
        }

        if (!listeners.contains(listener)) {
            return;
        }

        listeners.remove(listener);
    }

    public OnNetworkListener[] getListeners() {
        OnNetworkListener[] networkListeners;
        synchronized (this) {
            // The list is copied, so notification runs over a fixed snapshot even if listeners are
            // added or removed meanwhile.
            networkListeners = listeners.toArray(new OnNetworkListener[0]);
        }
        return networkListeners;
    }

    private void notifyNetworkChanged(int originState, int lastState) {
        // When the guard says to skip, networkType is not updated either, so the next event is
        // compared against the old state.
        if (NetworkStateGuard.shouldSkip(context)) {
            return;
        }
        // Equal states are dropped, for example a second wifi broadcast after wifi notifies no
        // one; the cached state changes only past this check.
        if (originState == lastState)
            return;
        networkType = lastState;
        OnNetworkListener[] networkListeners = getListeners();
        if (null == networkListeners || 0 == networkListeners.length) {
            return;
        }

        for (OnNetworkListener listener : networkListeners) {
            // Listeners run synchronously on the thread that delivered the broadcast, in the order
            // they were added.
            listener.onNetworkChanged(originState, lastState);
        }
    }

}
