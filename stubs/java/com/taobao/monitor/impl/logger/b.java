// Stand-in for the APM monitor's logger switch com.taobao.monitor.impl.logger.b (outside
// monitoring code; the name is the one its callers use).
package com.taobao.monitor.impl.logger;

public class b {

    private static volatile boolean enabled;

    public static void do__3(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
