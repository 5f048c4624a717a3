// Stand-in for the Pexode decoder com.taobao.pexode.Pexode (outside code; the names are the ones its
// callers use). Decoding goes through Android's BitmapFactory, which reads WebP.
package com.taobao.pexode;

import android.content.Context;

import com.taobao.pexode.mimetype.MimeType;

public class Pexode {

    /** Takes the loader's decoder settings. */
    public static void do__4(Object settings) {
    }

    /** Prepares the decoder for the app. */
    public static void do__2(Context context) {
    }

    /** True when the format can be decoded. */
    public static boolean for__3(MimeType type) {
        return type != null;
    }
}
