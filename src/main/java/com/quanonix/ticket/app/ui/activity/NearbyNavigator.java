package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the places near a cinema (NearbyActivity).
 */
public final class NearbyNavigator extends ActivityLauncher<NearbyNavigator> {
    @Override
    protected Class<NearbyActivity> getTargetClass() {
        return NearbyActivity.class;
    }
}
