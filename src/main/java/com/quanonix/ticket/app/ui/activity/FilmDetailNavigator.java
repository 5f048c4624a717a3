/*
 * Names FilmDetailActivity as the target; nothing else is added to ActivityLauncher.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for a film's detail (FilmDetailActivity).
 */
public final class FilmDetailNavigator extends ActivityLauncher<FilmDetailNavigator> {
    /**
     * The narrowed return type pins FilmDetailActivity.
     */
    @Override
    protected Class<FilmDetailActivity> getTargetClass() {
        return FilmDetailActivity.class;
    }
}
