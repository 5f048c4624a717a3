package com.norrerel.watlas.base.service.network;

/**
 * Turns the network's SPDY and HTTPS use on or off.
 */
public interface INetworkSwitcher {
    void enableSpdy(boolean enable);

    void enableHttps(boolean enable);
}
