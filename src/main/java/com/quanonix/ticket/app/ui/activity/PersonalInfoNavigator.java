/*
 * Supplies PersonalInfoActivity as the target class that the ActivityLauncher base requests
 * through getTargetClass.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class PersonalInfoNavigator extends ActivityLauncher<PersonalInfoNavigator> {
    @Override
    protected Class<PersonalInfoActivity> getTargetClass() {
        return PersonalInfoActivity.class;
    }
}
