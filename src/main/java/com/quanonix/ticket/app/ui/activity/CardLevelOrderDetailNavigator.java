package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for a member level order's detail (CardLevelOrderDetailActivity).
 */
public final class CardLevelOrderDetailNavigator extends ActivityLauncher<CardLevelOrderDetailNavigator> {
    @Override
    protected Class<CardLevelOrderDetailActivity> getTargetClass() {
        return CardLevelOrderDetailActivity.class;
    }
}
