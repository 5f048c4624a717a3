/*
 * One shared map holds values by key and another holds listener lists by key. update writes the
 * value first, then copies that key's listeners under the instance lock and calls them outside it
 * with the same key and value; a null value means the key was removed.
 */
package com.alibaba.analytics.core.config;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * System config of the analytics core by key; listeners registered for a key hear each change.
 */
public class SystemConfigMgr {

    public interface IKVChangeListener {
        void onChange(String key, String value);
    }

    private static final SystemConfigMgr INSTANCE = new SystemConfigMgr();

    private final Map<String, String> values = new ConcurrentHashMap<String, String>();
    private final Map<String, List<IKVChangeListener>> listeners = new ConcurrentHashMap<String, List<IKVChangeListener>>();

    public static SystemConfigMgr getInstance() {
        return INSTANCE;
    }

    public String get(String key) {
        return values.get(key);
    }

    /**
     * Being synchronized keeps the check-then-create of a list from racing with update's copy,
     * since each ArrayList is only touched under this lock; a listener registered twice is called
     * twice.
     */
    public synchronized void register(String key, IKVChangeListener listener) {
        List<IKVChangeListener> list = listeners.get(key);
        if (list == null) {
            list = new ArrayList<IKVChangeListener>();
            listeners.put(key, list);
        }
        list.add(listener);
    }

    public void update(String key, String value) {
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
        List<IKVChangeListener> list;
        synchronized (this) {
            // Calling copied listeners outside the lock lets a listener register others without
            // deadlock; one added during the loop waits for the next update.
            list = listeners.get(key) == null ? null : new ArrayList<IKVChangeListener>(listeners.get(key));
        }
        if (list != null) {
            for (IKVChangeListener listener : list) {
                listener.onChange(key, value);
            }
        }
    }
}
