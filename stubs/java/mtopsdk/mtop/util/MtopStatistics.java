package mtopsdk.mtop.util;

import anetwork.channel.statist.StatisticData;

/**
 * Stand-in for the gateway SDK's call statistics: the time and size of the HTTP exchange.
 */
public class MtopStatistics {
    private final StatisticData netStat;

    public MtopStatistics(StatisticData netStat) {
        this.netStat = netStat;
    }

    public StatisticData getNetStat() {
        return netStat;
    }
}
