package com.unionpay;

import android.app.Activity;

/**
 * Stand-in for the UnionPay payment plugin launcher. The plugin is not on this device, so no
 * payment starts and startPay answers PLUGIN_NOT_FOUND.
 */
public final class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;

    private UPPayAssistEx() {
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        return PLUGIN_NOT_FOUND;
    }
}
