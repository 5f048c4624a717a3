/*
 * Gives the ActivityLauncher base, typed on this subclass, CommonSelectCinemaActivity as the
 * activity class it targets.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the cinema choice (CommonSelectCinemaActivity).
 */
public final class CinemaListNavigator extends ActivityLauncher<CinemaListNavigator> {
    @Override
    protected Class<CommonSelectCinemaActivity> getTargetClass() {
        return CommonSelectCinemaActivity.class;
    }
}
