/*
 * Passes the app's credentials to the AppCredentialsService found in the service registry; when
 * none is registered the values are dropped, so that service must be registered first.
 */
package com.norrerel.watlas.lib.credentials;

import com.norrerel.watlas.base.WatlasContext;

import java.util.Map;

/**
 * Hands the app's credentials to the registered AppCredentialsService.
 */
public class CredentialsInitializer {
    public static void init(String appKey, String appSecret, Map<String, String> params) {
        AppCredentialsService service = WatlasContext.getServiceRegistry().getService(AppCredentialsService.NAME);
        if (service != null) {
            service.setCredentials(appKey, appSecret, params);
        }
    }
}
