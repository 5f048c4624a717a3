package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for adding a member card (MemberCardAddActivity).
 */
public final class AddCardNavigator extends ActivityLauncher<AddCardNavigator> {
    @Override
    protected Class<MemberCardAddActivity> getTargetClass() {
        return MemberCardAddActivity.class;
    }
}
