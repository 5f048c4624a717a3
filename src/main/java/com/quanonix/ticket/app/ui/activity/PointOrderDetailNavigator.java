/*
 * Supplies PointOrderDetailActivity as the target class that the ActivityLauncher base requests
 * through getTargetClass.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class PointOrderDetailNavigator extends ActivityLauncher<PointOrderDetailNavigator> {
    @Override
    protected Class<PointOrderDetailActivity> getTargetClass() {
        return PointOrderDetailActivity.class;
    }
}
