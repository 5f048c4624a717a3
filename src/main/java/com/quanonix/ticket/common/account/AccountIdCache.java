/*
 * Holds one shared instance with two ordered id sets: registered lives only in memory, and
 * remembered is mirrored to shared preferences in a file whose name includes the channel code.
 * init must run before loadFromStorage, which replaces remembered with the stored set; remember,
 * remove and clear write it back. The record methods only log a formatted line.
 */
package com.quanonix.ticket.common.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.quanonix.ticket.common.log.Logger;

import java.util.HashSet;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stand-in for the analytics and push account binding: keeps the ids registered in this run
 * (signed-in account, open pages), the account ids remembered on this device, and writes each
 * recorded event to the log.
 */
public class AccountIdCache {
    private static final String TAG = "AccountIdCache";
    private static final String PREFS = "account_id_cache";
    private static final String KEY_REMEMBERED = "remembered";
    private static final AccountIdCache INSTANCE = new AccountIdCache();

    private Context context;
    private String channelCode;
    private String appVersion;
    private final Set<String> registered = new LinkedHashSet<>();
    private final Set<String> remembered = new LinkedHashSet<>();

    public static AccountIdCache getInstance() {
        return INSTANCE;
    }

    public synchronized void init(Context context, String channelCode, String appVersion) {
        // Keeps the application context when there is one, so the singleton does not hold on to an
        // Activity passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.channelCode = channelCode;
        this.appVersion = appVersion;
    }

    private SharedPreferences prefs() {
        // A channel code of abc gives the file account_id_cache_abc; a null code gives
        // account_id_cache_null.
        return context.getSharedPreferences(PREFS + "_" + channelCode, Context.MODE_PRIVATE);
    }

    public synchronized void loadFromStorage() {
        remembered.clear();
        // Copies into this class's own set because the set returned by getStringSet must not be
        // modified; if called before init, prefs() dereferences a null context.
        remembered.addAll(prefs().getStringSet(KEY_REMEMBERED, new HashSet<String>()));
    }

    public synchronized void save() {
        if (context != null) {
            // Writes a new HashSet copy and applies it asynchronously; before init this step is
            // skipped, so changes stay in memory only.
            prefs().edit().putStringSet(KEY_REMEMBERED, new HashSet<>(remembered)).apply();
        }
    }

    public synchronized void clear() {
        remembered.clear();
        save();
    }

    public synchronized void register(String id) {
        registered.add(id);
    }

    public synchronized void unregister(String id) {
        registered.remove(id);
    }

    public synchronized void remember(String accountId) {
        remembered.add(accountId);
        save();
    }

    public synchronized void remove(String accountId) {
        registered.remove(accountId);
        // Saves only when the id was actually remembered, whereas remember saves even for a
        // duplicate.
        if (remembered.remove(accountId)) {
            save();
        }
    }

    public void record(String page, String event) {
        Logger.info(TAG, page + " | " + event);
    }

    public void recordPositionClick(String page, String targetId, int position) {
        Logger.info(TAG, page + " | " + targetId + " | position " + position);
    }

    public void logEvent(String page, String event, long seconds) {
        Logger.info(TAG, page + " | " + event + " | " + seconds + "s");
    }
}
