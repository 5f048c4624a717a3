/*
 * Passes the given context to the init of the Motu AdapterLoader singleton.
 */
package com.norrerel.watlas.lib.crash;

import android.content.Context;

public class MotuBootstrap {
    public static void init(Context context) {
        com.alibaba.motu.loader.AdapterLoader.getInstance().init(context);
    }
}
