package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for a cinema's location on the map (CinemaMapActivity).
 */
public final class CinemaMapNavigator extends ActivityLauncher<CinemaMapNavigator> {
    @Override
    protected Class<CinemaMapActivity> getTargetClass() {
        return CinemaMapActivity.class;
    }
}
