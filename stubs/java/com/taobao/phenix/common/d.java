// Stand-in for the Phenix image loader's log switch com.taobao.phenix.common.d (outside code; the
// name is the one its callers use).
package com.taobao.phenix.common;

public class d {

    private static volatile int level;

    public static void do__4(int minLevel) {
        level = minLevel;
    }
}
