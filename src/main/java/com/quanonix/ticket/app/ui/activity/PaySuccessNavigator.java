/*
 * Supplies PaySuccessActivity as the target class the ActivityLauncher base requests through
 * getTargetClass.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class PaySuccessNavigator extends ActivityLauncher<PaySuccessNavigator> {
    @Override
    protected Class<PaySuccessActivity> getTargetClass() {
        return PaySuccessActivity.class;
    }
}
