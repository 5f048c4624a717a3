/*
 * Supplies MineLevelRightsActivity as the target; the rest is inherited from ActivityLauncher.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the member level rights (MineLevelRightsActivity).
 */
public final class LevelRightsNavigator extends ActivityLauncher<LevelRightsNavigator> {
    /**
     * Typed return fixes MineLevelRightsActivity at compile time.
     */
    @Override
    protected Class<MineLevelRightsActivity> getTargetClass() {
        return MineLevelRightsActivity.class;
    }
}
