/*
 * Serializable holder for one long t, the server time TimeSyncer reads after a sync.
 */
package com.norrerel.network.time;

import java.io.Serializable;

public class TimeStampData implements Serializable {
    private long t;

    public long getT() {
        return t;
    }


    public void setT(long t) {
        this.t = t;
    }
}
