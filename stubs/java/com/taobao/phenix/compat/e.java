// Stand-in for the Phenix image loader's network setup com.taobao.phenix.compat.e (outside code; the
// names are the ones its callers use). The stand-in loader downloads with HttpURLConnection.
package com.taobao.phenix.compat;

import android.content.Context;

public class e {

    public static void do__2(Context context) {
    }

    public static void do__3() {
    }
}
