package com.norrerel.watlas.service.biz.debug;

import com.norrerel.watlas.service.core.IWatlasService;

/**
 * Debug switches of a debug build (registered as "watlas_debug" only there).
 */
public interface IDebugService extends IWatlasService {
    String getEnvName(String defaultEnvName);

    boolean isUseHttps();

    boolean isUseSpdy();

    WeexDebugConfig getWeexDebugConfig();

    interface WeexDebugConfig {
        boolean isForceUseRemoteUrl();

        boolean isAutoForceUpdateRemoteBundle();

        boolean isUseLocalBundle();

        boolean isShowWeexInfoUrl();
    }
}
