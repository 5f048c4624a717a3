package com.norrerel.watlas.lib.config;

import com.norrerel.watlas.base.WatlasContext;
import com.norrerel.watlas.lib.credentials.AppCredentialsService;

/**
 * The app key that the SDKs are started with, and the app id made from it ("key@android").
 */
public class AppKeys {
    public static String getAppKey() {
        AppCredentialsService service = WatlasContext.getServiceRegistry().getService(AppCredentialsService.NAME);
        return service == null ? null : service.getAppKey();
    }

    public static String getAppId() {
        return getAppKey() + "@android";
    }
}
