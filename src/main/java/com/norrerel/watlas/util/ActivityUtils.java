package com.norrerel.watlas.util;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

/**
 * Window settings of the framework's activities.
 */
public class ActivityUtils {

    /** Keeps the page's content clear of the system bars; call after setContentView. */
    public static void applyWindowConfig(Activity activity) {
        View content = activity.findViewById(android.R.id.content);
        if (content instanceof ViewGroup && ((ViewGroup) content).getChildCount() > 0) {
            ((ViewGroup) content).getChildAt(0).setFitsSystemWindows(true);
        }
    }
}
