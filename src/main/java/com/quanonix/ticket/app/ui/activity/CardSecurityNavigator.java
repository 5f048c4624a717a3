package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for a member card's security info (MemberCardSecurityInfoActivity).
 */
public final class CardSecurityNavigator extends ActivityLauncher<CardSecurityNavigator> {
    @Override
    protected Class<MemberCardSecurityInfoActivity> getTargetClass() {
        return MemberCardSecurityInfoActivity.class;
    }
}
