/*
 * Wraps one named SharedPreferences file behind ISpStorage, with beans stored as JSON strings.
 * Every read and write looks the file up by name through the context. Each write builds its own
 * editor and saves it through applyEditor, which on current devices saves asynchronously, so a
 * read straight after a write sees the new in-memory value while the disk write may still be
 * pending.
 */
package com.norrerel.watlas.commonui.ext.watlasservice.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;

import com.norrerel.watlas.service.biz.storage.ISpStorage;
import com.norrerel.watlas.util.JsonUtils;

import java.io.Serializable;
import java.util.Map;

public class SpStorageImpl implements ISpStorage {
    private Context context;
    /**
     * File name passed to getSharedPreferences; two instances built with the same name share one
     * file.
     */
    private final String spName;

    SpStorageImpl(Context context, String spName) {
        this.context = context;
        this.spName = spName;
    }

    @Override
    public void clear() {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.clear();
        applyEditor(editor);
    }

    /**
     * Serialized to JSON and saved as a plain string, so get(key) returns the JSON text and
     * getBean parses it back.
     */
    @Override
    public <T extends Serializable> void setBean(String key, T bean) {
        putString(key, JsonUtils.toJsonString(bean), false);
    }

    @Override
    public void set(String name, String value) {
        putString(name, value, false);
    }

    @Override
    public void set(String name, long value) {
        putLong(name, value, false);
    }

    @Override
    public void set(String name, int value) {
        putInt(name, value, false);
    }

    @Override
    public void set(String name, boolean value) {
        putBoolean(name, value, false);
    }

    @Override
    public void remove(String name) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.remove(name);
        applyEditor(editor);
    }

    /**
     * Returns null when the key is missing rather than taking a default.
     */
    @Override
    public String get(String name) {
        return getPreferences().getString(name, null);
    }

    @Override
    public long getLong(String name, long defaultValue) {
        return getPreferences().getLong(name, defaultValue);
    }

    @Override
    public int getInt(String name, int defaultValue) {
        return getPreferences().getInt(name, defaultValue);
    }

    @Override
    public boolean getBoolean(String name, boolean defaultValue) {
        return getPreferences().getBoolean(name, defaultValue);
    }

    /**
     * Reads the stored JSON string; a missing key passes null to JsonUtils.parseObject, whose
     * handling then decides what is returned.
     */
    @Override
    public <T> T getBean(String name, Class<T> clazz) {
        String value = getPreferences().getString(name, null);
        return JsonUtils.parseObject(value, clazz);
    }

    /**
     * Returns every entry in the file; beans appear as their JSON strings.
     */
    @Override
    public Map<String, ?> getAll() {
        return getPreferences().getAll();
    }

    /**
     * commit true saves synchronously through commitEditor; every public setter in this class
     * passes false, so all writes go through applyEditor, and putInt, putLong and putString below
     * follow the same pattern.
     */
    private void putBoolean(String name, boolean value, boolean commit) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putBoolean(name, value);
        if (commit) {
            commitEditor(editor);
        } else {
            applyEditor(editor);
        }
    }

    /**
     * Looked up on every call rather than cached; Android returns the same instance for a given
     * name within a process.
     */
    private SharedPreferences getPreferences() {
        return context.getSharedPreferences(spName, Context.MODE_PRIVATE);
    }

    /**
     * apply() does not exist before API level 9 (GINGERBREAD), so older devices fall back to a
     * blocking commit(); exceptions are printed and swallowed, so a failed save is not reported to
     * the caller.
     */
    private void applyEditor(SharedPreferences.Editor editor) {
        try {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.GINGERBREAD) {
                editor.commit();
            } else {
                editor.apply();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Blocking save; its boolean result is discarded and exceptions are only printed.
     */
    private void commitEditor(SharedPreferences.Editor editor) {
        try {
            editor.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void putInt(String name, int value, boolean commit) {
        final SharedPreferences.Editor editor = getPreferences().edit();
        editor.putInt(name, value);
        if (commit) {
            commitEditor(editor);
        } else {
            applyEditor(editor);
        }
    }

    private void putLong(String name, long value, boolean commit) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putLong(name, value);
        if (commit) {
            commitEditor(editor);
        } else {
            applyEditor(editor);
        }
    }

    private void putString(String name, String value, boolean commit) {
        SharedPreferences.Editor editor = getPreferences().edit();
        editor.putString(name, value);
        if (commit) {
            commitEditor(editor);
        } else {
            applyEditor(editor);
        }
    }

}
