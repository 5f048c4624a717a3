package com.quanonix.ticket.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sizes the header that a main-screen tab shows above its content.
 */
public final class ToolbarUtil {

    private ToolbarUtil() {
    }

    /**
     * Gives the header the height of the dimension resource the tab names, or of the default
     * dimension when the tab names none (0). A tab without a header leaves nothing to do.
     */
    public static void applyHeaderOffset(Activity activity, View header, int heightRes, int defaultRes) {
        if (header == null) {
            return;
        }
        int height = activity.getResources().getDimensionPixelSize(heightRes != 0 ? heightRes : defaultRes);
        ViewGroup.LayoutParams params = header.getLayoutParams();
        if (params != null) {
            params.height = height;
            header.setLayoutParams(params);
        }
    }
}
