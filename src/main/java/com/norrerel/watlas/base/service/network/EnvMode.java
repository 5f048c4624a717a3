/*
 * Lists the three environments with their lowercase names and maps text back to one of them.
 */
package com.norrerel.watlas.base.service.network;

import com.helen.obfuscator.ObfuscateKeepAll;

/**
 * Environment Mode definations.
 */
@ObfuscateKeepAll
public enum EnvMode {
    ONLINE("online"),

    PRE("pre"),

    DAILY("daily");

    public final String envName;

    EnvMode(String envName) {
        this.envName = envName;
    }

    /**
     * Matching is exact and case-sensitive: "pre" gives PRE, while "PRE", unknown text or null all
     * give ONLINE.
     */
    public static EnvMode parse(String text) {
        if (text == null) {
            return EnvMode.ONLINE;
        }
        switch (text) {
            case "online":
                return EnvMode.ONLINE;
            case "pre":
                return EnvMode.PRE;
            case "daily":
                return EnvMode.DAILY;
            default:
                return EnvMode.ONLINE;
        }
    }
}
