// Stand-in for the aliweex SDK's network inspector switch com.alibaba.aliweex.interceptor.b.a_2
// (outside code; the names are the ones its callers use): nothing inspects the network here, the
// switch is only kept.
package com.alibaba.aliweex.interceptor.b;

public class a_2 {

    private static volatile boolean enabled;

    public static void do__3(boolean enable) {
        enabled = enable;
    }

    public static boolean isEnabled() {
        return enabled;
    }
}
