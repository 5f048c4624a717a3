package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the result of a paid member card renewal or card order (MemberCardRenewSuccessActivity).
 */
public final class MemberCardRenewSuccessNavigator extends ActivityLauncher<MemberCardRenewSuccessNavigator> {
    @Override
    protected Class<MemberCardRenewSuccessActivity> getTargetClass() {
        return MemberCardRenewSuccessActivity.class;
    }
}
