// Stand-in for the Orange remote-config client's com.taobao.orange.OrangeConfig (outside code):
// configs by namespace kept in memory; there is no config server, so they change only through
// updateConfigs, which tells the namespace's listeners.
package com.taobao.orange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class OrangeConfig {

    private static final OrangeConfig INSTANCE = new OrangeConfig();

    private final Map<String, Map<String, String>> configs = new ConcurrentHashMap<String, Map<String, String>>();
    private final Map<String, List<Object>> listeners = new HashMap<String, List<Object>>();

    public static OrangeConfig getInstance() {
        return INSTANCE;
    }

    public Map<String, String> getConfigs(String namespace) {
        Map<String, String> config = configs.get(namespace);
        return config == null ? null : new HashMap<String, String>(config);
    }

    public String getConfig(String namespace, String key, String defaultValue) {
        Map<String, String> config = configs.get(namespace);
        String value = config == null ? null : config.get(key);
        return value == null ? defaultValue : value;
    }

    public void registerListener(String[] namespaces, OConfigListener listener, boolean append) {
        addListener(namespaces, listener);
    }

    public void registerListener(String[] namespaces, OrangeConfigListenerV1 listener) {
        addListener(namespaces, listener);
    }

    private synchronized void addListener(String[] namespaces, Object listener) {
        for (String namespace : namespaces) {
            List<Object> list = listeners.get(namespace);
            if (list == null) {
                list = new ArrayList<Object>();
                listeners.put(namespace, list);
            }
            list.add(listener);
        }
    }

    public void updateConfigs(String namespace, Map<String, String> config) {
        configs.put(namespace, new HashMap<String, String>(config));
        List<Object> list;
        synchronized (this) {
            list = listeners.get(namespace) == null ? new ArrayList<Object>() : new ArrayList<Object>(listeners.get(namespace));
        }
        for (Object listener : list) {
            if (listener instanceof OConfigListener) {
                ((OConfigListener) listener).onConfigUpdate(namespace, getConfigs(namespace));
            } else {
                ((OrangeConfigListenerV1) listener).onConfigUpdate(namespace, false);
            }
        }
    }
}
