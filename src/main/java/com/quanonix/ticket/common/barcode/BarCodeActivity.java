/*
 * Barcode scanner screen that previews at full display size. It returns the first decoded text to
 * its caller as RESULT_OK, under EXTRA_BAR_CODE_RESULT, and then closes.
 */
package com.quanonix.ticket.common.barcode;

import android.content.Intent;
import android.graphics.Point;
import android.util.DisplayMetrics;

import com.google.zxing.Result;
import com.quanonix.ticket.common.util.AppUtils;

public class BarCodeActivity extends BarcodeBaseActivity {
    public static final String EXTRA_BAR_CODE_RESULT = "KEY_BAR_CODE_RESULT";

    @Override
    public Point getPreviewSize() {
        DisplayMetrics displayMetrics = AppUtils.getAppDisplayMetrics();
        return new Point(displayMetrics.widthPixels, displayMetrics.heightPixels);
    }

    @Override
    public void onBarcodeDecoded(Result result) {
        // Finishing right after setResult ends scanning, so a single result is delivered per
        // launch.
        Intent resultIntent = new Intent();
        resultIntent.putExtra(EXTRA_BAR_CODE_RESULT, result.getText());
        setResult(RESULT_OK, resultIntent);
        finish();
    }
}
