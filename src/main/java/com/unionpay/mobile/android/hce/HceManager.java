package com.unionpay.mobile.android.hce;

import android.os.Bundle;
import android.os.Handler;
import android.os.RemoteException;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the HCE applications that the configuration lists and syncs them. Results reach the
 * handler: 2001 with the init Bundle, 2003 with a package's sync result, 2006 when a package is
 * due to sync again.
 */
public final class HceManager {
    final Handler handler;
    final long syncInterval;
    String initSource;
    String initConfig;
    String initExtra;
    private boolean initialized;
    private final Map<String, ApplicationEntry> apps = new LinkedHashMap<String, ApplicationEntry>();

    public HceManager(Handler handler, long syncInterval) {
        this.handler = handler;
        this.syncInterval = syncInterval;
    }

    /**
     * config is a JSON array of application objects; the answer arrives as message 2001.
     */
    public void init(String source, String config, String extra) {
        this.initSource = source;
        this.initConfig = config;
        this.initExtra = extra;
        new Thread(new BundleFetchTask(this)).start();
    }

    public synchronized boolean isInitialized() {
        return initialized;
    }

    /**
     * Syncs the package on its own thread, then again every syncInterval.
     */
    public void startSync(String packageName, String tag) {
        new SyncThread(this, packageName, tag).start();
    }

    Bundle buildResultBundle(String source, String config, String extra) {
        Bundle bundle = new Bundle();
        bundle.putString("source", source);
        bundle.putString("extra", extra);
        try {
            JSONArray list = new JSONArray(config == null ? "[]" : config);
            ArrayList<String> enabled = new ArrayList<String>();
            synchronized (apps) {
                apps.clear();
                for (int i = 0; i < list.length(); i++) {
                    ApplicationEntry entry = new ApplicationEntry(list.getJSONObject(i));
                    apps.put(entry.getPackage(), entry);
                    if (entry.isEnabled()) {
                        enabled.add(entry.getPackage());
                    }
                }
            }
            bundle.putBoolean("success", true);
            bundle.putStringArrayList("packages", enabled);
        } catch (JSONException e) {
            bundle.putBoolean("success", false);
            bundle.putString("errCode", "config");
        }
        return bundle;
    }

    synchronized void finishInit() {
        initialized = true;
    }

    /**
     * An enabled package answers its sync key; an unknown or disabled one answers an error.
     */
    void syncPackage(String packageName, String tag) {
        ApplicationEntry entry;
        synchronized (apps) {
            entry = apps.get(packageName);
        }
        HceCallback callback = new HceCallback(2003, packageName, handler);
        try {
            if (entry != null && entry.isEnabled()) {
                callback.onSuccess(entry.getSynKey(), tag);
            } else {
                callback.onError("unknown package");
            }
        } catch (RemoteException e) {
            // a local callback does not throw
        }
    }
}
