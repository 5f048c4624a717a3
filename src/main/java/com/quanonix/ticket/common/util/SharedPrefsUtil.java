/*
 * Reads and writes values in the private ykse.cache preferences file; getObject and
 * getObjectByType read a stored string and parse it as JSON through JsonUtil. Getters without a
 * default fall back to null, false, 0 or 0f. Every write goes through commit(), which saves
 * synchronously on the calling thread.
 */
package com.quanonix.ticket.common.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.lang.reflect.Type;
import java.util.Set;

/**
 * Static helpers that read and write values in a single SharedPreferences file,
 * so all keys share one namespace.
 */
public class SharedPrefsUtil {
    public static final String PREFS_NAME = "ykse.cache";

    public static <T> T getObject(Context m, String key, Class<T> clazz) {
        T result = null;
        String string = getString(m, key);
        // A missing or empty string, or a null clazz, returns null without calling the parser.
        if ((!TextUtils.isEmpty(string)) && (clazz != null)) {
            result = JsonUtil.fromJson(string, clazz);
        }
        return result;

    }

    public static <T> T getObjectByType(final Context context, final String key, final Type typeOfT) {
        T result = null;
        final String string = getString(context, key);
        // Only null is checked here, so an empty stored string, unlike in getObject, still reaches
        // JsonUtil.
        if (string != null && typeOfT != null) {
            result = JsonUtil.fromJsonByType(string, typeOfT);
        }
        return result;
    }

    public static String getString(Context context, String key) {
        return getStringWithDefault(context, key, null);
    }

    public static String getStringWithDefault(Context context, String key, String dflt) {
        return getPreferences(context).getString(key, dflt);
    }

    public static boolean getBoolean(Context context, String key) {
        return getBooleanWithDefault(context, key, false);
    }

    public static boolean getBooleanWithDefault(final Context context, final String key, final boolean dflt) {
        return getPreferences(context).getBoolean(key, dflt);
    }

    public static float getFloat(final Context context, final String key) {
        return getFloatWithDefault(context, key, 0f);
    }

    public static float getFloatWithDefault(final Context context, final String key, final float dflt) {
        return getPreferences(context).getFloat(key, dflt);
    }

    public static int getInt(Context context, String key) {
        return getIntWithDefault(context, key, 0);
    }

    public static int getIntWithDefault(Context context, String key, int dflt) {
        return getPreferences(context).getInt(key, dflt);
    }

    public static long getLong(Context context, String key) {
        return getLongWithDefault(context, key, 0);
    }

    public static long getLongWithDefault(Context context, String key, long dflt) {
        return getPreferences(context).getLong(key, dflt);
    }

    public static Set<String> getStringSet(Context context, String key) {
        // Returns null when the key is missing; the set handed back by SharedPreferences should
        // not be modified.
        return getPreferences(context).getStringSet(key, null);
    }

    public static void putString(Context context, String key, String value) {
        // A null value removes the key instead of storing null, so getString then returns its
        // default.
        if (value == null) {
            edit(context).remove(key).commit();
        } else {
            edit(context).putString(key, value).commit();
        }
    }

    public static void putBoolean(Context context, String key, boolean value) {
        edit(context).putBoolean(key, value).commit();
    }

    public static void putFloat(final Context context, final String key, final float val) {
        edit(context).putFloat(key, val).commit();
    }

    public static void putInt(Context context, String key, int value) {
        edit(context).putInt(key, value).commit();
    }

    public static void putLong(Context context, String key, long value) {
        edit(context).putLong(key, value).commit();
    }

    public static void putStringSet(Context context, String key, Set<String> value) {
        if (value == null) {
            // Same rule as putString: a null set removes the key.
            edit(context).remove(key).commit();
        } else {
            edit(context).putStringSet(key, value).commit();
        }
    }

    public static void remove(Context context, String key) {
        edit(context).remove(key).commit();
    }

    /**
     * Each call opens a new editor, so every put commits on its own, and several puts mean several
     * separate disk writes.
     */
    static SharedPreferences.Editor edit(Context context) {
        return getPreferences(context).edit();
    }

    static SharedPreferences getPreferences(Context context) {
        // MODE_PRIVATE limits the file to this app.
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }
}
