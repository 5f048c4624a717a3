package com.norrerel.watlas.weex.module;

/**
 * Global events sent from pages.
 */
public interface IEventDispatcherAWXModule {
    void sendGlobalEvent(String eventName, String params);
}
