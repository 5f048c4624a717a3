package anetwork.channel.monitor;

import anetwork.channel.monitor.speed.NetworkSpeed;

/**
 * Stand-in for the network library's speed monitor. The replacement measures nothing; the local
 * gateway is always reported fast.
 */
public class Monitor {

    public static NetworkSpeed getNetworkSpeed() {
        return NetworkSpeed.Fast;
    }
}
