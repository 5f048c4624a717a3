package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for MemberPerfectPersonalInfoActivity, which asks for the fields named by the
 * PersonalInfoParamsBuilder extras. Only the target class is defined here.
 */
public final class MemberPerfectPersonalInfoNavigator extends ActivityLauncher<MemberPerfectPersonalInfoNavigator> {
    @Override
    protected Class<MemberPerfectPersonalInfoActivity> getTargetClass() {
        return MemberPerfectPersonalInfoActivity.class;
    }
}
