/*
 * Gives the ActivityLauncher base, typed on this subclass, MemberCardBindActivity as the activity
 * class it targets.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for binding a member card (MemberCardBindActivity).
 */
public final class BindCardNavigator extends ActivityLauncher<BindCardNavigator> {
    @Override
    protected Class<MemberCardBindActivity> getTargetClass() {
        return MemberCardBindActivity.class;
    }
}
