/*
 * Names MemberCardDetailActivity as the target class; everything else is inherited from
 * ActivityLauncher.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for a member card's detail (MemberCardDetailActivity).
 */
public final class MemberCardDetailNavigator extends ActivityLauncher<MemberCardDetailNavigator> {
    /**
     * Returning any other activity class would not compile.
     */
    @Override
    protected Class<MemberCardDetailActivity> getTargetClass() {
        return MemberCardDetailActivity.class;
    }
}
