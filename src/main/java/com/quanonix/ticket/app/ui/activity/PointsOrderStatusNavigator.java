/*
 * Supplies PointsOrderStatusActivity as the target class that the ActivityLauncher base requests
 * through getTargetClass.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class PointsOrderStatusNavigator extends ActivityLauncher<PointsOrderStatusNavigator> {
    @Override
    protected Class<PointsOrderStatusActivity> getTargetClass() {
        return PointsOrderStatusActivity.class;
    }
}
