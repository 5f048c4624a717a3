/*
 * Supplies PointHistoryActivity as the target class that the ActivityLauncher base requests
 * through getTargetClass.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class PointHistoryNavigator extends ActivityLauncher<PointHistoryNavigator> {
    @Override
    protected Class<PointHistoryActivity> getTargetClass() {
        return PointHistoryActivity.class;
    }
}
