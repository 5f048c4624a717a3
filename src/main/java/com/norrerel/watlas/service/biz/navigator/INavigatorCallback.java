package com.norrerel.watlas.service.biz.navigator;

/**
 * Told whether a navigation found its target page.
 */
public interface INavigatorCallback {
    void onFound();

    void onLost();
}
