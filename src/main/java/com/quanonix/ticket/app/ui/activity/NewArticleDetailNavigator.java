package com.quanonix.ticket.app.ui.activity;

import com.quanonix.ticket.common.intent.ActivityLauncher;

/**
 * Launcher for the article detail screen (ArticleDetailActivity). Only the target class is defined here.
 */
public final class NewArticleDetailNavigator extends ActivityLauncher<NewArticleDetailNavigator> {
    @Override
    protected Class<ArticleDetailActivity> getTargetClass() {
        return ArticleDetailActivity.class;
    }
}
