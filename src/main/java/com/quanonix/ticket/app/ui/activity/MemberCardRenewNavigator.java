package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for renewing a rights card (MemberCardRenewActivity), which reads the card that it is given.
 */
public final class MemberCardRenewNavigator extends ActivityLauncher<MemberCardRenewNavigator> {
    @Override
    protected Class<MemberCardRenewActivity> getTargetClass() {
        return MemberCardRenewActivity.class;
    }
}
