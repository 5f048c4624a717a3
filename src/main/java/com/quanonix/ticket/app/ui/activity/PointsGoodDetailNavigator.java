/*
 * Supplies PointsGoodDetailActivity as the target class that the ActivityLauncher base requests
 * through getTargetClass.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class PointsGoodDetailNavigator extends ActivityLauncher<PointsGoodDetailNavigator> {
    @Override
    protected Class<PointsGoodDetailActivity> getTargetClass() {
        return PointsGoodDetailActivity.class;
    }
}
