/*
 * Only supplies FilmCommentActivity as the target; the rest is inherited from ActivityLauncher.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the film comment editor (FilmCommentActivity).
 */
public final class FilmCommentNavigator extends ActivityLauncher<FilmCommentNavigator> {
    /**
     * Return type fixes the target to FilmCommentActivity.
     */
    @Override
    protected Class<FilmCommentActivity> getTargetClass() {
        return FilmCommentActivity.class;
    }
}
