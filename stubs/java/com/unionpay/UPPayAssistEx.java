package com.unionpay;

import android.app.Activity;
import android.content.Intent;

import com.unionpay.uppay.PayActivity;

/**
 * Stand-in for the UnionPay payment plugin launcher. startPay opens the plugin's pay screen for a
 * result (request code 10, as the SDK does); the stand-in's screen makes no payment and answers
 * "cancel", so the app hears an unpaid order the way it hears any UnionPay result.
 */
public final class UPPayAssistEx {
    public static final int PLUGIN_VALID = 0;
    public static final int PLUGIN_NOT_FOUND = -1;
    /** The request code under which the plugin's result comes back. */
    static final int REQUEST_CODE = 10;

    private UPPayAssistEx() {
    }

    public static int startPay(Activity activity, String spId, String sysProvider, String orderInfo, String mode) {
        activity.startActivityForResult(new Intent(activity, PayActivity.class).putExtra("paydata", orderInfo), REQUEST_CODE);
        return PLUGIN_VALID;
    }
}
