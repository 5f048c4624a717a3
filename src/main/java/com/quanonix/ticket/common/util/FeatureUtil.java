package com.quanonix.ticket.common.util;

import android.content.Context;

/**
 * Feature switches kept in the app's preferences: "feature.<group>.<name>", on unless set off.
 */
public final class FeatureUtil {
    private static final String PREFS = "feature_switch";

    private FeatureUtil() {
    }

    public static boolean isFeatureEnabled(String group, String name) {
        return ApkInstaller.app()
                .getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .getBoolean("feature." + group + "." + name, true);
    }
}
