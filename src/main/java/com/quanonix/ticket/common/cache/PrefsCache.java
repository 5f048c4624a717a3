/*
 * Wraps SharedPrefsUtil as a key-value store in two styles: static helpers that take a Context on
 * every call, and a singleton whose instance methods reuse the context captured by getInstance.
 * Objects are stored as JSON strings made by JsonUtil and read back through SharedPrefsUtil,
 * either by Class or by reflected Type.
 */
package com.quanonix.ticket.common.cache;

import android.content.Context;

import com.quanonix.ticket.common.util.JsonUtil;
import com.quanonix.ticket.common.util.SharedPrefsUtil;

import java.lang.reflect.Type;

/**
 * 简单的key-value存储数据
 */
public class PrefsCache {
    public static final String PREFS_NAME = "ykse.cache";

    private Context context;

    /**
     * The one shared instance, created lazily by getInstance; its context field is replaced on
     * every getInstance call.
     */
    private static PrefsCache instance = null;

    /**
     * Goes through the singleton, so it also refreshes the stored context before reading.
     */
    public static String getString(Context ctxt, String key) {
        return PrefsCache.getInstance(ctxt).readString(key);
    }

    public static <T> T getObject(Context ctxt, String key, Class<T> clazz) {
        return SharedPrefsUtil.getObject(ctxt, key, clazz);
    }


    /**
     * Takes a reflected Type rather than a Class, so parameterized types such as a generic list
     * can be requested.
     */
    public static <T> T getObjectOfType(Context ctxt, String key, Type type) {
        return SharedPrefsUtil.getObjectByType(ctxt, key, type);
    }

    /**
     * The value is serialized with JsonUtil and kept as a plain string entry under the key.
     */
    public static void putObject(Context ctxt, String key, Object value) {
        SharedPrefsUtil.putString(ctxt, key, JsonUtil.toJson(value));
    }

    public static void putString(Context ctxt, String key, String value) {
        SharedPrefsUtil.putString(ctxt, key, value);
    }

    public static void putBoolean(Context ctxt, String key, boolean value) {
        SharedPrefsUtil.putBoolean(ctxt, key, value);
    }

    public static boolean contains(Context ctxt, String key) {
        return SharedPrefsUtil.getBoolean(ctxt, key);
    }

    /**
     * Synchronized so that concurrent first calls create only one instance; storing the
     * application context instead of the caller's keeps the singleton from holding an Activity.
     */
    public synchronized static PrefsCache getInstance(Context ctxt) {
        if (instance == null) instance = new PrefsCache();
        instance.context = ctxt.getApplicationContext();
        return instance;
    }

    private PrefsCache() {

    }

    /**
     * Instance reads and writes use the context set by the latest getInstance call, so get the
     * object through getInstance before calling them.
     */
    public String readString(String key) {
        return SharedPrefsUtil.getStringWithDefault(context, key, "");
    }

    public boolean readBoolean(String key, boolean defaultValue) {
        return SharedPrefsUtil.getBooleanWithDefault(context, key, defaultValue);
    }

    public void writeBoolean(String key, boolean value) {
        SharedPrefsUtil.putBoolean(context, key, value);
    }

    public long readLong(String key, long defaultValue) {
        return SharedPrefsUtil.getLongWithDefault(context, key, defaultValue);
    }

    public void writeLong(String key, long value) {
        SharedPrefsUtil.putLong(context, key, value);
    }

    public float readFloat(String key, float defaultValue) {
        return SharedPrefsUtil.getFloatWithDefault(context, key, defaultValue);
    }

    public void writeFloat(String key, float value) {
        SharedPrefsUtil.putFloat(context, key, value);
    }

    public int readInt(String key, int defaultValue) {
        return SharedPrefsUtil.getIntWithDefault(context, key, defaultValue);
    }

    public void writeInt(String key, int value) {
        SharedPrefsUtil.putInt(context, key, value);
    }


    public void remove(String key) {
        SharedPrefsUtil.remove(context, key);
    }

}
