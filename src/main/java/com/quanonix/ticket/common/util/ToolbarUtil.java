package com.quanonix.ticket.common.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.quanonix.ticket.common.R;

/**
 * Sizes the header that a main-screen tab shows above its content.
 */
public final class ToolbarUtil {

    private ToolbarUtil() {
    }

    /**
     * Gives the screen's toolbar (the view with id toolbar, where its layout has one) the common
     * toolbar height.
     */
    public static void initToolbar(Activity activity) {
        applyHeaderOffset(activity, activity.findViewById(R.id.toolbar), 0, R.dimen.common_toolbar);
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
