// Stand-in for the image strategy SDK's entry com.taobao.tao.image.a_2 (outside code; the names are
// the ones its callers use): keeps the host's strategy support.
package com.taobao.tao.image;

import android.content.Context;

public class a_2 {

    private static final a_2 INSTANCE = new a_2();

    private volatile IImageStrategySupport support;

    public static void do__3(Context context, IImageStrategySupport support) {
        INSTANCE.support = support;
    }

    public static a_2 do__2() {
        return INSTANCE;
    }

    /** Starts the strategy with the support given. */
    public void int_() {
    }

    public IImageStrategySupport getSupport() {
        return support;
    }
}
