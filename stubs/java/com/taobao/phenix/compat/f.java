// Stand-in for the Phenix image loader's monitor setup com.taobao.phenix.compat.f (outside code; the
// name is the one its callers use). The stand-in loader reports nothing.
package com.taobao.phenix.compat;

public class f {

    public static void do__2(boolean enable, boolean sample) {
    }
}
