/*
 * Gives the ActivityLauncher base, typed on this subclass, MemberCardListActivity as the activity
 * class it targets.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the user's member cards (MemberCardListActivity).
 */
public final class CardListNavigator extends ActivityLauncher<CardListNavigator> {
    @Override
    protected Class<MemberCardListActivity> getTargetClass() {
        return MemberCardListActivity.class;
    }
}
