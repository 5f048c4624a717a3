package com.norrerel.watlas.weex.base;

import java.io.Serializable;

/**
 * A module's version and the lowest AWeex and Weex versions it needs.
 */
public class WatlasWeexVersionInfo implements Serializable {
    public String version;
    public String minAWeexVersion;
    public String minWeexVersion;

    public WatlasWeexVersionInfo(String version, String minAWeexVersion, String minWeexVersion) {
        this.version = version;
        this.minAWeexVersion = minAWeexVersion;
        this.minWeexVersion = minWeexVersion;
    }
}
