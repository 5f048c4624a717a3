/*
 * Holds the app key, secret and extra parameters that CredentialsInitializer sets after this
 * service is registered under NAME; AppKeys reads the key from here.
 */
package com.norrerel.watlas.lib.credentials;

import com.norrerel.watlas.service.core.IWatlasService;

import java.util.Map;

/**
 * Holds the app's key, secret and extra credential parameters.
 */
public class AppCredentialsService implements IWatlasService {
    public static final String NAME = "watlas_credentials";

    private String appKey;
    private String appSecret;
    private Map<String, String> params;

    @Override
    public String getServiceName() {
        return NAME;
    }

    @Override
    public void notifyServiceRegistered(String serviceName) {
    }

    /**
     * Package-private, so only classes in this package, such as CredentialsInitializer, can set
     * values; the three fields stay null until then.
     */
    void setCredentials(String appKey, String appSecret, Map<String, String> params) {
        this.appKey = appKey;
        this.appSecret = appSecret;
        this.params = params;
    }

    public String getAppKey() {
        return appKey;
    }

    public String getAppSecret() {
        return appSecret;
    }

    public Map<String, String> getParams() {
        return params;
    }
}
