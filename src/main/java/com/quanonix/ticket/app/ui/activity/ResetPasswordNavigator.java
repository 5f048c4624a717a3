/*
 * Supplies ResetPasswordActivity as the target class that the ActivityLauncher base requests
 * through getTargetClass.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class ResetPasswordNavigator extends ActivityLauncher<ResetPasswordNavigator> {
    @Override
    protected Class<ResetPasswordActivity> getTargetClass() {
        return ResetPasswordActivity.class;
    }
}
