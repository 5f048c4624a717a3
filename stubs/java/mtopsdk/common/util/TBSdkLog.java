package mtopsdk.common.util;

/**
 * Stand-in for the gateway SDK's log switch: whether the SDK prints its logs.
 */
public class TBSdkLog {
    private static boolean printLog;
    private static boolean tLogEnabled;

    public static void setPrintLog(boolean enable) {
        printLog = enable;
    }

    public static void setTLogEnabled(boolean enable) {
        tLogEnabled = enable;
    }

    public static boolean isPrintLog() {
        return printLog;
    }
}
