/*
 * Supplies NearbyDetailActivity as the target class to the ActivityLauncher base, which is typed
 * with this launcher's own class.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for a nearby place's detail (NearbyDetailActivity).
 */
public final class NearbyDetailNavigator extends ActivityLauncher<NearbyDetailNavigator> {
    @Override
    protected Class<NearbyDetailActivity> getTargetClass() {
        return NearbyDetailActivity.class;
    }
}
