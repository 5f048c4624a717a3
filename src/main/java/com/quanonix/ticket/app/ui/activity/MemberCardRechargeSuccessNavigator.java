package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the result of a paid member card recharge (MemberCardRechargeSuccessActivity).
 */
public final class MemberCardRechargeSuccessNavigator extends ActivityLauncher<MemberCardRechargeSuccessNavigator> {
    @Override
    protected Class<MemberCardRechargeSuccessActivity> getTargetClass() {
        return MemberCardRechargeSuccessActivity.class;
    }
}
