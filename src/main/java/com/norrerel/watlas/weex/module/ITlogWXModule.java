package com.norrerel.watlas.weex.module;

/**
 * Error logs from pages.
 */
public interface ITlogWXModule {
    void loge(String tag, String message, String value);
}
