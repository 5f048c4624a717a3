/*
 * Gives the ActivityLauncher base, typed on this subclass, CinemaDetailActivity as the activity
 * class it targets.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for a cinema's detail (CinemaDetailActivity).
 */
public final class CinemaDetailNavigator extends ActivityLauncher<CinemaDetailNavigator> {
    @Override
    protected Class<CinemaDetailActivity> getTargetClass() {
        return CinemaDetailActivity.class;
    }
}
