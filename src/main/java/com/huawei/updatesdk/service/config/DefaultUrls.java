package com.huawei.updatesdk.service.config;

/**
 * The store URL, one entry per ServerConfig.UrlKey, taken from the setting "updatesdk.store.url".
 */
final class DefaultUrls {
    static String[] urls = {System.getProperty("updatesdk.store.url", "")};

    private DefaultUrls() {
    }
}
