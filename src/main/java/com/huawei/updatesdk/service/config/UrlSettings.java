package com.huawei.updatesdk.service.config;

/**
 * The custom store URL, taken from the setting "updatesdk.custom.url".
 */
final class UrlSettings {
    private static final UrlSettings INSTANCE = new UrlSettings();

    private UrlSettings() {
    }

    static UrlSettings getInstance() {
        return INSTANCE;
    }

    String getCustomUrl() {
        return System.getProperty("updatesdk.custom.url");
    }
}
