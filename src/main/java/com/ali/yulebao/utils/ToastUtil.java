/*
 * Every entry point ends in the three-argument show. A resource id is turned into text first, and
 * showToast is the same as show with the short duration.
 */
package com.ali.yulebao.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Shows short or long toasts; a null context or empty text shows nothing.
 */
public class ToastUtil {

    public static void show(Context context, int resId) {
        // The context is checked here as well because getString needs it before the text checks in
        // show run.
        if (context != null) {
            show(context, context.getString(resId));
        }
    }

    public static void show(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }

    public static void show(Context context, String text, int duration) {
        if (context == null || text == null || text.length() == 0) {
            return;
        }
        Toast.makeText(context, text, duration).show();
    }

    public static void showToast(Context context, String text) {
        show(context, text, Toast.LENGTH_SHORT);
    }
}
