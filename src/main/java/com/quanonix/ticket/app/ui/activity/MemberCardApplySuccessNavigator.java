package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for a member card application's paid order (MemberCardApplySuccessActivity); its extras
 * come from CardOrderDetailParams.
 */
public final class MemberCardApplySuccessNavigator extends ActivityLauncher<MemberCardApplySuccessNavigator> {
    @Override
    protected Class<MemberCardApplySuccessActivity> getTargetClass() {
        return MemberCardApplySuccessActivity.class;
    }
}
