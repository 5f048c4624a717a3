package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for buying a member level (BuyLevelActivity).
 */
public final class BuyLevelNavigator extends ActivityLauncher<BuyLevelNavigator> {
    @Override
    protected Class<BuyLevelActivity> getTargetClass() {
        return BuyLevelActivity.class;
    }
}
