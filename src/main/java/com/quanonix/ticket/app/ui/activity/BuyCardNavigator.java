package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for applying for a member card (MemberCardApplyActivity).
 */
public final class BuyCardNavigator extends ActivityLauncher<BuyCardNavigator> {
    @Override
    protected Class<MemberCardApplyActivity> getTargetClass() {
        return MemberCardApplyActivity.class;
    }
}
