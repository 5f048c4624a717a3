/*
 * registerServices maps two method names, client.https.front and client.https.diffUpgrade, to
 * their response bean classes through BeanRegistry.register.
 */
package com.huawei.updatesdk.service.storekit;

import com.huawei.updatesdk.common.http.response.FrontResponse;
import com.huawei.updatesdk.sdk.service.storekit.BeanRegistry;

public class StorekitRegistry {
    public static final String registryKey = "a";

    public static void registerServices() {
        BeanRegistry.register("client.https.front", FrontResponse.class);
        BeanRegistry.register("client.https.diffUpgrade", com.huawei.updatesdk.service.appmgr.bean.UpgradeResponse.class);
    }

}
