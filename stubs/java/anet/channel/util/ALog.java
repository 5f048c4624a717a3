package anet.channel.util;

/**
 * Stand-in for the network library's log class; the obfuscated switch turns its printing on/off.
 */
public class ALog {
    private static boolean printLog;

    public static void do__4(boolean enable) {
        printLog = enable;
    }
}
