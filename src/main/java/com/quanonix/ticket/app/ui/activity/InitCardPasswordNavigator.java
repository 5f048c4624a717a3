package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for setting a member card's first password (InitMemberCardPasswordActivity).
 */
public final class InitCardPasswordNavigator extends ActivityLauncher<InitCardPasswordNavigator> {
    @Override
    protected Class<InitMemberCardPasswordActivity> getTargetClass() {
        return InitMemberCardPasswordActivity.class;
    }
}
