package com.huawei.hms.support.log;

/**
 * Stand-in for the HMS SDK's short-named log helper; int_ logs at info level through Logger.
 */
public final class b_2 {
    private b_2() {
    }

    public static void int_(String tag, String msg) {
        Logger.info(tag, msg);
    }
}
