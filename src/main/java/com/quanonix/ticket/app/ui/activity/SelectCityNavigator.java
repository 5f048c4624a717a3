/*
 * Returns CommonSelectCityActivity from getTargetClass, which gives the generic ActivityLauncher
 * base, typed on this subclass, its target activity.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the city choice (CommonSelectCityActivity).
 */
public final class SelectCityNavigator extends ActivityLauncher<SelectCityNavigator> {
    @Override
    protected Class<CommonSelectCityActivity> getTargetClass() {
        return CommonSelectCityActivity.class;
    }
}
