package com.norrerel.watlas.lib.crash;

import android.content.Context;

public class MotuBootstrap {
    /**
     * Only forwards the context; no other setup happens here.
     */
    public static void init(Context context) {
        com.alibaba.motu.a.a_2.do__2().do__3(context);
    }
}
