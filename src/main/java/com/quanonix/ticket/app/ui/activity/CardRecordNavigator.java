/*
 * Gives the ActivityLauncher base, typed on this subclass, MemberCardRecordActivity as the
 * activity class it targets.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for a member card's records (MemberCardRecordActivity).
 */
public final class CardRecordNavigator extends ActivityLauncher<CardRecordNavigator> {
    @Override
    protected Class<MemberCardRecordActivity> getTargetClass() {
        return MemberCardRecordActivity.class;
    }
}
