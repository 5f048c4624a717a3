package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the cinema selection screen (CommonSelectCinemaActivity). Only the target class is defined here.
 */
public final class NewSelectCinemaNavigator extends ActivityLauncher<NewSelectCinemaNavigator> {
    @Override
    protected Class<CommonSelectCinemaActivity> getTargetClass() {
        return CommonSelectCinemaActivity.class;
    }
}
