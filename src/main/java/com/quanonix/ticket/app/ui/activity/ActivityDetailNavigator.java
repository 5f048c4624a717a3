/*
 * Supplies ActivityDetailActivity as the target class that the generic ActivityLauncher base asks
 * for through getTargetClass.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class ActivityDetailNavigator extends ActivityLauncher<ActivityDetailNavigator> {
    @Override
    protected Class<ActivityDetailActivity> getTargetClass() {
        return ActivityDetailActivity.class;
    }
}
