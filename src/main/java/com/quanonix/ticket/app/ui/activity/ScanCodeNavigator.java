package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the coupon code scanner (BarcodeActivity).
 */
public final class ScanCodeNavigator extends ActivityLauncher<ScanCodeNavigator> {
    @Override
    protected Class<BarcodeActivity> getTargetClass() {
        return BarcodeActivity.class;
    }
}
