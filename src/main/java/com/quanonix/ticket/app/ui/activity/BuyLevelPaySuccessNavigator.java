/*
 * Gives the ActivityLauncher base, typed on this subclass, BuyLevelPaySuccessActivity as the
 * activity class it targets.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for a paid member level (BuyLevelPaySuccessActivity).
 */
public final class BuyLevelPaySuccessNavigator extends ActivityLauncher<BuyLevelPaySuccessNavigator> {
    @Override
    protected Class<BuyLevelPaySuccessActivity> getTargetClass() {
        return BuyLevelPaySuccessActivity.class;
    }
}
