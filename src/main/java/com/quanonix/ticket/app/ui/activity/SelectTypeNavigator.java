package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the choice of vocation, hobbies or film types (SelectInterestOrIndustryActivity).
 */
public final class SelectTypeNavigator extends ActivityLauncher<SelectTypeNavigator> {
    @Override
    protected Class<SelectInterestOrIndustryActivity> getTargetClass() {
        return SelectInterestOrIndustryActivity.class;
    }
}
