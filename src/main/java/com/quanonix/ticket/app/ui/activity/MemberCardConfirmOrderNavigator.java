package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the order confirmation of a card kind applied for (MemberCardConfirmOrderActivity).
 */
public final class MemberCardConfirmOrderNavigator extends ActivityLauncher<MemberCardConfirmOrderNavigator> {
    @Override
    protected Class<MemberCardConfirmOrderActivity> getTargetClass() {
        return MemberCardConfirmOrderActivity.class;
    }
}
