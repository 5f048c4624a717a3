package com.norrerel.watlas.base.featurebridge.tipsbar;

/**
 * Told of a click on the tips bar (type 1: the refresh button).
 */
public interface ITipsBarListener {
    void onClicked(int type, Object args);
}
