/*
 * Supplies MinePointsActivity as the target class to the ActivityLauncher base, which is typed
 * with this launcher's own class.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the user's points (MinePointsActivity).
 */
public final class MyPointsNavigator extends ActivityLauncher<MyPointsNavigator> {
    @Override
    protected Class<MinePointsActivity> getTargetClass() {
        return MinePointsActivity.class;
    }
}
