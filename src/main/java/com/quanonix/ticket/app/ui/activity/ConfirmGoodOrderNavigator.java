/*
 * Names ConfirmGoodOrderActivity as the target class; all other behaviour is inherited from
 * ActivityLauncher.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the goods order confirmation (ConfirmGoodOrderActivity).
 */
public final class ConfirmGoodOrderNavigator extends ActivityLauncher<ConfirmGoodOrderNavigator> {
    /**
     * Typed return: any other class would not compile.
     */
    @Override
    protected Class<ConfirmGoodOrderActivity> getTargetClass() {
        return ConfirmGoodOrderActivity.class;
    }
}
