/*
 * Supplies NewSelectCinemaActivity as the target class that the ActivityLauncher base requests
 * through getTargetClass.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class NewSelectCinemaNavigator extends ActivityLauncher<NewSelectCinemaNavigator> {
    @Override
    protected Class<NewSelectCinemaActivity> getTargetClass() {
        return NewSelectCinemaActivity.class;
    }
}
