package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for a cinema's show times of a film (SelectFilmShowActivity).
 */
public final class ShowListNavigator extends ActivityLauncher<ShowListNavigator> {
    @Override
    protected Class<SelectFilmShowActivity> getTargetClass() {
        return SelectFilmShowActivity.class;
    }
}
