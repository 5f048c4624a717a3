package mtopsdk.mtop.intf;

/**
 * Stand-in for the gateway SDK's global settings. The app key index only chose a signing key,
 * which the gateway replacement does not check: the values are kept and nothing more.
 */
public class MtopSetting {
    private static int onlineAppKeyIndex;
    private static int testAppKeyIndex;

    public static void setAppKeyIndex(String instanceId, int onlineIndex, int testIndex) {
        onlineAppKeyIndex = onlineIndex;
        testAppKeyIndex = testIndex;
    }
}
