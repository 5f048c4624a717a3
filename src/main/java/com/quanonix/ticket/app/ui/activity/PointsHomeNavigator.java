/*
 * Supplies PointsHomeActivity as the target class the ActivityLauncher base requests through
 * getTargetClass.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class PointsHomeNavigator extends ActivityLauncher<PointsHomeNavigator> {
    @Override
    protected Class<PointsHomeActivity> getTargetClass() {
        return PointsHomeActivity.class;
    }
}
