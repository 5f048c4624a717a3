package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the password form (ModifyPasswordActivity); its extras come from
 * VmRequestIntentBuilder.
 */
public final class ModifyPasswordNavigator extends ActivityLauncher<ModifyPasswordNavigator> {
    @Override
    protected Class<ModifyPasswordActivity> getTargetClass() {
        return ModifyPasswordActivity.class;
    }
}
