/*
 * Tells the two ROMs apart: one by a non-empty UI version system property, the other by its name
 * in the build display string.
 */
package com.ali.yulebao.utils.immersion;

import android.os.Build;

import java.lang.reflect.Method;

/**
 * Tells the vendor ROMs whose status bars take their own dark-mode calls.
 */
class RomChecker {

    private static String systemProperty(String key) {
        try {
            // SystemProperties is hidden from apps, so it is reached by reflection; any failure is
            // treated as an absent property.
            Class<?> clazz = Class.forName("android.os.SystemProperties");
            Method get = clazz.getMethod("get", String.class);
            return (String) get.invoke(null, key);
        } catch (Exception e) {
            return null;
        }
    }

    static boolean isMiui() {
        String name = systemProperty("ro.miui.ui.version.name");
        return name != null && name.length() > 0;
    }

    static boolean isFlyme() {
        // The text is lowercased before the check, so the name matches in any letter case.
        return Build.DISPLAY != null && Build.DISPLAY.toLowerCase().contains("flyme");
    }
}
