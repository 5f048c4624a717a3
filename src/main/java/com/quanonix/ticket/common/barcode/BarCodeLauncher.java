/*
 * Opens BarCodeActivity for a result; callers match REQUEST_CODE (1001) in onActivityResult. A
 * null activity is ignored.
 */
package com.quanonix.ticket.common.barcode;

import android.app.Activity;
import android.content.Intent;

public class BarCodeLauncher {
    public static final int REQUEST_CODE = 1001;

    public static void launch(Activity activity) {
        if (activity != null) {
            Intent intent = new Intent(activity, BarCodeActivity.class);
            activity.startActivityForResult(intent, REQUEST_CODE);
        }
    }
}
