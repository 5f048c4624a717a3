/*
 * Sets SelectGenderActivity as the target class; everything else is inherited from
 * ActivityLauncher.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the gender choice (SelectGenderActivity).
 */
public final class GenderNavigator extends ActivityLauncher<GenderNavigator> {
    /**
     * Return type admits only SelectGenderActivity.
     */
    @Override
    protected Class<SelectGenderActivity> getTargetClass() {
        return SelectGenderActivity.class;
    }
}
