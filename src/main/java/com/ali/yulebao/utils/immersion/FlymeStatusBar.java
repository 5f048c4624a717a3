/*
 * Sets or clears one bit of a vendor field on the window's layout params by reflection, then
 * applies the params again. Any reflection failure returns false instead of throwing, so callers
 * can tell whether the flag was set.
 */
package com.ali.yulebao.utils.immersion;

import android.app.Activity;
import android.view.WindowManager;

import java.lang.reflect.Field;

/**
 * Sets Flyme's dark status bar icon flag through its private window attributes.
 */
class FlymeStatusBar {

    static boolean setStatusBarDark(Activity activity, boolean isDark) {
        try {
            WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
            Field darkFlag = WindowManager.LayoutParams.class.getDeclaredField("MEIZU_FLAG_DARK_STATUS_BAR_ICON");
            Field meizuFlags = WindowManager.LayoutParams.class.getDeclaredField("meizuFlags");
            darkFlag.setAccessible(true);
            meizuFlags.setAccessible(true);
            // The static constant holds the bit mask; OR sets it for dark icons, and AND with its
            // complement clears it, leaving all other bits unchanged.
            int bit = darkFlag.getInt(null);
            int value = meizuFlags.getInt(lp);
            meizuFlags.setInt(lp, isDark ? value | bit : value & ~bit);
            // Changing the field does not affect the window until the params are set on it again.
            activity.getWindow().setAttributes(lp);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
