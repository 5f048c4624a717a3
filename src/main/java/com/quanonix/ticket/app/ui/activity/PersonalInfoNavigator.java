package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for MemberPerfectPersonalInfoActivity. Only the target class is defined here.
 */
public final class PersonalInfoNavigator extends ActivityLauncher<PersonalInfoNavigator> {
    @Override
    protected Class<MemberPerfectPersonalInfoActivity> getTargetClass() {
        return MemberPerfectPersonalInfoActivity.class;
    }
}
