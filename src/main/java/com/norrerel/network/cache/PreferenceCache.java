/*
 * Wraps one SharedPreferences file named net_cache as an enum singleton. Reads of strings and
 * longs default to null and 0. Writes use apply, so a change is visible in memory at once and is
 * saved to disk later.
 */
package com.norrerel.network.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.norrerel.watlas.base.WatlasContext;

public enum PreferenceCache {

    instance;//枚举单例

    private SharedPreferences sp;

    /**
     * Runs once, on first use of instance, and needs WatlasContext.getApplication() to return the
     * application by then.
     */
    PreferenceCache() {
        if (sp == null) {
            sp = WatlasContext.getApplication().getSharedPreferences("net_cache", Context.MODE_MULTI_PROCESS | Context.MODE_PRIVATE);
        }
    }

    public void putString(String key, String content) {
        sp.edit().putString(key, content).apply();
    }

    public String getString(String key) {
        return sp.getString(key, null);
    }

    public void remove(String key) {
        sp.edit().remove(key).apply();
    }

    public void clearAll() {
        sp.edit().clear().apply();

    }

    public void putLong(String key, long timeInMills) {
        sp.edit().putLong(key, timeInMills).apply();
    }

    public long getLong(String key) {
        return sp.getLong(key, 0);
    }
}
