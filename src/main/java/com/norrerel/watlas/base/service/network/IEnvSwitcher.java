package com.norrerel.watlas.base.service.network;

/**
 * Told when the server environment changes.
 */
public interface IEnvSwitcher {
    void switchEnv(EnvMode envMode);
}
