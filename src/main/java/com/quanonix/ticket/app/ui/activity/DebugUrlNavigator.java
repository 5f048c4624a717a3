package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the debug address settings (ModifyURLActivity).
 */
public final class DebugUrlNavigator extends ActivityLauncher<DebugUrlNavigator> {
    @Override
    protected Class<ModifyURLActivity> getTargetClass() {
        return ModifyURLActivity.class;
    }
}
