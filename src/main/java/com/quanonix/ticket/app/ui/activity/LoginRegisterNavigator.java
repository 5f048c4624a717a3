package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for LoginRegisterActivity. Only the target class is defined here.
 */
public final class LoginRegisterNavigator extends ActivityLauncher<LoginRegisterNavigator> {
    @Override
    protected Class<LoginRegisterActivity> getTargetClass() {
        return LoginRegisterActivity.class;
    }
}
