/*
 * Names MineMemberCenterActivity as the target class; the rest is inherited from ActivityLauncher.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the member centre (MineMemberCenterActivity).
 */
public final class MemberCenterNavigator extends ActivityLauncher<MemberCenterNavigator> {
    /**
     * Typed return: only MineMemberCenterActivity.class compiles.
     */
    @Override
    protected Class<MineMemberCenterActivity> getTargetClass() {
        return MineMemberCenterActivity.class;
    }
}
