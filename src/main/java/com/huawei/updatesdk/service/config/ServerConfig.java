/*
 * Lazily builds one shared ServerConfig holding the URL array from DefaultUrls.urls, and reads its
 * store URL at the position of STORE_URL in UrlKey.
 */
package com.huawei.updatesdk.service.config;


public final class ServerConfig {
    private static final Object lock = new Object();
    private static ServerConfig instance = null;

    private String[] urls = {""};

    private ServerConfig() {
        urls = DefaultUrls.urls;
    }

    public static ServerConfig getInstance() {
        synchronized (lock) {
            if (instance == null) {
                instance = new ServerConfig();
            }
            return instance;
        }
    }

    private enum UrlKey {
        STORE_URL,
    }

    public String getStoreUrl() {
        // An array whose length differs from the UrlKey count, such as two entries against one
        // key, yields an empty string.
        if (urls.length == UrlKey.values().length) {
            return urls[UrlKey.STORE_URL.ordinal()];
        }
        return "";
    }

    protected enum ServerMode {
        ONLINE,
        MIRROR,
        DEVELOPER,
        TEST;
    }
}
