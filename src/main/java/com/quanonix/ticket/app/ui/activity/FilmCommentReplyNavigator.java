/*
 * Supplies FilmCommentReplyActivity as the target class; all other behaviour is inherited from
 * ActivityLauncher.
 */
package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for a film comment's replies (FilmCommentReplyActivity).
 */
public final class FilmCommentReplyNavigator extends ActivityLauncher<FilmCommentReplyNavigator> {
    /**
     * Typed return: only FilmCommentReplyActivity.class compiles.
     */
    @Override
    protected Class<FilmCommentReplyActivity> getTargetClass() {
        return FilmCommentReplyActivity.class;
    }
}
