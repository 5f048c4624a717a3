/*
 * Supplies SelectFilmShowActivity as the target class to the ActivityLauncher base, which is typed
 * with this launcher's own class.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for a cinema's show times (SelectFilmShowActivity).
 */
public final class ScheduleNavigator extends ActivityLauncher<ScheduleNavigator> {
    @Override
    protected Class<SelectFilmShowActivity> getTargetClass() {
        return SelectFilmShowActivity.class;
    }
}
