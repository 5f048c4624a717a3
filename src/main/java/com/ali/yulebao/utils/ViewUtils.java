/*
 * Reads the screen width in pixels from the context's display metrics.
 */
package com.ali.yulebao.utils;

import android.content.Context;

public class ViewUtils {

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
