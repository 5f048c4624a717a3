/*
 * Returns SettingActivity from getTargetClass, which gives the generic ActivityLauncher base,
 * typed on this subclass, its target activity.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the settings (SettingActivity).
 */
public final class SettingNavigator extends ActivityLauncher<SettingNavigator> {
    @Override
    protected Class<SettingActivity> getTargetClass() {
        return SettingActivity.class;
    }
}
