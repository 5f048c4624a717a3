/*
 * Supplies ConfirmOrderActivity as the target; the rest is inherited from ActivityLauncher.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the ticket order confirmation (ConfirmOrderActivity).
 */
public final class ConfirmOrderNavigator extends ActivityLauncher<ConfirmOrderNavigator> {
    /**
     * Its return type admits only ConfirmOrderActivity.
     */
    @Override
    protected Class<ConfirmOrderActivity> getTargetClass() {
        return ConfirmOrderActivity.class;
    }
}
