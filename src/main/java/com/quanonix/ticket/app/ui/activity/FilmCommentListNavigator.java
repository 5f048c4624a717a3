/*
 * Names FilmCommentListActivity as target; its ActivityLauncher type argument is the class itself.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for a film's comment list (FilmCommentListActivity).
 */
public final class FilmCommentListNavigator extends ActivityLauncher<FilmCommentListNavigator> {
    /**
     * Returning another activity class would not compile.
     */
    @Override
    protected Class<FilmCommentListActivity> getTargetClass() {
        return FilmCommentListActivity.class;
    }
}
