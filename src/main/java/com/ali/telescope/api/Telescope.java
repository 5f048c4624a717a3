/*
 * Keeps the last config passed to start in a volatile static; isStarted checks that it is
 * non-null, so start(null) clears it.
 */
package com.ali.telescope.api;

/**
 * Start of the telescope monitor with its configuration.
 */
public class Telescope {

    private static volatile TelescopeConfig startedConfig;

    public static class TelescopeConfig {
        public String appVersion;
    }

    public static void start(TelescopeConfig config) {
        startedConfig = config;
    }

    public static boolean isStarted() {
        return startedConfig != null;
    }
}
