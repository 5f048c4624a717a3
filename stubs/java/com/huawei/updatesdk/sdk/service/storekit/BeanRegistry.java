package com.huawei.updatesdk.sdk.service.storekit;

import java.util.HashMap;
import java.util.Map;

/**
 * Stand-in for the update SDK's registry of answer bean classes by store method.
 */
public final class BeanRegistry {
    private static final Map<String, Class<?>> RESPONSES = new HashMap<String, Class<?>>();

    private BeanRegistry() {
    }

    public static void register(String method, Class<?> responseType) {
        synchronized (RESPONSES) {
            RESPONSES.put(method, responseType);
        }
    }
}
