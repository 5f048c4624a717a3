/*
 * Wraps one named, private SharedPreferences file with typed get and put calls. It fetches the
 * preferences from the Context on every call. Writes go through apply on API 9 and above unless
 * the caller asks for sync, which uses commit.
 */
package com.norrerel.watlas.weex.support.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

public class SharedPrefsHelper {
 
    private Context context;
    private final String prefsName;

    public SharedPrefsHelper(Context context, String prefsName) {
        this.context = context;
        this.prefsName = prefsName;
    }

    private void commitOrApply(SharedPreferences.Editor editor) {   
        // apply only exists from GINGERBREAD (API 9); older devices fall back to commit, which
        // writes to disk before returning.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
            editor.commit();
        } else {
            editor.apply();
        }
    }

    private void commit(SharedPreferences.Editor editor) {
        // The boolean result of commit is ignored, so a failed synchronous write is not reported
        // to the caller.
        editor.commit();
    }   

    public SharedPreferences getPreferences() {
        // Each call looks up the file again by name with MODE_PRIVATE instead of caching it; every
        // method reaches storage through here.
        return this.context.getSharedPreferences(this.prefsName, Context.MODE_PRIVATE);
    }

    public void clear() {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.clear();
        // clear and remove have no sync variant, so on API 9 and above they always return before
        // the disk write ends.
        commitOrApply(editor);
    }

    public void putString(String key, String value) {
        putString(key, value, false);
    }

    public void putString(String key, String value, boolean sync) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(key, value);

        if (sync) {
            commit(editor);
        } else {
            commitOrApply(editor);
        }
    }

    public void putLong(String key, long value) {
        putLong(key, value, false);
    }

    public void putLong(String key, long value, boolean sync) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(key, value);

        if (sync) {
            commit(editor);
        } else {
            commitOrApply(editor);
        }
    }

    public void remove(String key) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(key);

        commitOrApply(editor);
    }

    public String getString(String key) {
        // A missing key yields null, which SettingUtil passes to JsonUtil.fromJson to get a null
        // object back.
        return this.getPreferences().getString(key, null);
    }

    public Long getLong(String key) {
        // A missing key reads as 0, boxed into a Long, so the caller cannot tell an absent value
        // from a stored 0.
        return this.getPreferences().getLong(key, 0);
    }

    public boolean getBoolean(String key, boolean defaultValue) {
        return this.getPreferences().getBoolean(key, defaultValue);
    }

    public void putBoolean(String key, boolean value) {
        putBoolean(key, value, false);
    }

    public void putBoolean(String key, boolean value, boolean sync) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(key, value);
        if (sync) {
            commit(editor);
        } else {
            commitOrApply(editor);
        }
    }

}
