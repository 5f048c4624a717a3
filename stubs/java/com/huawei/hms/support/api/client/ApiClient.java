package com.huawei.hms.support.api.client;

/**
 * Stand-in for the HMS client connection to HMS Core, which is not on this device.
 */
public interface ApiClient {
    String getCpID();
}
