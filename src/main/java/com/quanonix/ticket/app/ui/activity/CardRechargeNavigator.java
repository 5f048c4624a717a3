/*
 * Gives the ActivityLauncher base, typed on this subclass, MemberCardRecharegeActivity as the
 * activity class it targets.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for a member card recharge (MemberCardRecharegeActivity).
 */
public final class CardRechargeNavigator extends ActivityLauncher<CardRechargeNavigator> {
    @Override
    protected Class<MemberCardRecharegeActivity> getTargetClass() {
        return MemberCardRecharegeActivity.class;
    }
}
