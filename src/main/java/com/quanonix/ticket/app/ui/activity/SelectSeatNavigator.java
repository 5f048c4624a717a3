/*
 * Returns SeatActivity from getTargetClass, which gives the generic ActivityLauncher base, typed
 * on this subclass, its target activity.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the seat choice (SeatActivity).
 */
public final class SelectSeatNavigator extends ActivityLauncher<SelectSeatNavigator> {
    @Override
    protected Class<SeatActivity> getTargetClass() {
        return SeatActivity.class;
    }
}
