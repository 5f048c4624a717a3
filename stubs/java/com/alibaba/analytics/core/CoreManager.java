// Stand-in for the analytics SDK's com.alibaba.analytics.core.CoreManager (outside analytics
// code): keeps the plugin switch and the tpk config.
package com.alibaba.analytics.core;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

public class CoreManager {

    private static final CoreManager INSTANCE = new CoreManager();

    private volatile boolean pluginOn;
    private volatile String tpk;

    public static CoreManager getInstance() {
        return INSTANCE;
    }

    public void turnOnPlugin() {
        pluginOn = true;
    }

    public boolean isPluginOn() {
        return pluginOn;
    }

    public void updateTpk(String tpk) {
        this.tpk = tpk;
    }

    /** MD5 of the current tpk as hex, or null when there is none. */
    public String getTpkMd5() {
        if (tpk == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(tpk.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (Exception e) {
            return null;
        }
    }
}
