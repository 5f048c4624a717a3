package com.norrerel.watlas.weex.base;

/**
 * A module of the app; pages read its version info.
 */
public interface IWatlasWXModule {
    WatlasWeexVersionInfo getVersionInfo();
}
