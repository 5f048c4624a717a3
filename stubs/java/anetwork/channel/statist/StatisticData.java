package anetwork.channel.statist;

import java.io.Serializable;

/**
 * Stand-in for the network library's statistics of one exchange: whole time in ms and bytes read.
 */
public class StatisticData implements Serializable {
    public long oneWayTime_AEngine;
    public long totalSize;
}
