/*
 * Starts ArticleDetailActivity through the shared ActivityLauncher base, and also by a custom
 * action string. Both action methods take an Intent from prepare, set the action and default
 * category, then hand it to launch or, with a request code, to launchForResult.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class ArticleDetailNavigator extends ActivityLauncher<ArticleDetailNavigator> {
    @Override
    protected Class<ArticleDetailActivity> getTargetClass() {
        return ArticleDetailActivity.class;
    }

    public void startByAction(Context context) {
        Intent intent = prepare(context);
        // This same action string appears in both start methods, so changing it means changing
        // both.
        intent.setAction("app.ui.activity.ARTICLE_DETAIL");
        // Android only matches an implicit activity start against an intent filter that declares
        // this default category.
        intent.addCategory("android.intent.category.DEFAULT");
        launch(context, intent);
    }

    public void startByActionForResult(Activity activity, int requestCode) {
        Intent intent = prepare(activity);
        intent.setAction("app.ui.activity.ARTICLE_DETAIL");
        intent.addCategory("android.intent.category.DEFAULT");
        launchForResult(activity, intent, requestCode);
    }
}
