// Stand-in for the HA adapter com.alibaba.ha.adapter.AliHaAdapter (outside monitoring code):
// tracks which plugins are on and the user nick; nothing is reported.
package com.alibaba.ha.adapter;

import java.util.EnumSet;
import java.util.Set;

public class AliHaAdapter {

    private static final AliHaAdapter INSTANCE = new AliHaAdapter();

    public final TLogService tLogService = new TLogService();

    private final Set<Plugin> plugins = EnumSet.allOf(Plugin.class);
    private volatile AliHaConfig config;

    public static AliHaAdapter getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps only the config; the plugin argument is ignored and nothing starts, unlike the real
     * adapter, which starts that plugin.
     */
    public void startWithPlugin(AliHaConfig config, Plugin plugin) {
        this.config = config;
    }

    public synchronized void removePugin(Plugin plugin) {
        plugins.remove(plugin);
    }

    public void start(AliHaConfig config) {
        this.config = config;
    }

    public void updateUserNick(String nick) {
        if (config != null) {
            config.userNick = nick;
        }
    }

    public synchronized boolean hasPlugin(Plugin plugin) {
        return plugins.contains(plugin);
    }

    /** The remote-log settings of the adapter. */
    public static class TLogService {
        public String ossBucket;
        public String accsServiceId;

        public void changeRemoteDebugOssBucket(String bucket) {
            ossBucket = bucket;
        }

        public void changeAccsServiceId(String serviceId) {
            accsServiceId = serviceId;
        }
    }
}
