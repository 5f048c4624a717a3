/*
 * Wraps one private SharedPreferences file chosen by the caller. Writes go through apply, so they
 * take effect in memory at once and are saved to disk later in the background.
 */
package com.ali.yulebao.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named key-value store kept in the SharedPreferences file of the same name.
 */
public class SettingStore {

    private final SharedPreferences preferences;

    public SettingStore(Context context, String name) {
        preferences = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    public Object get(String key) {
        // Reads through getAll, so the value comes back as whatever type was stored, or null when
        // the key is absent.
        return preferences.getAll().get(key);
    }

    public String getString(String key) {
        // If the key holds a value of another type, getString throws ClassCastException.
        return preferences.getString(key, null);
    }

    public void put(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }

    public void clear() {
        preferences.edit().clear().apply();
    }
}
