/*
 * Starts ShowOrderCodeActivity through the ActivityLauncher base, or by an action string. Both
 * action methods take an Intent from prepare, set the action and default category, then start it
 * with launch or, for a result, with launchForResult.
 */
package com.quanonix.ticket.app.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quanonix.ticket.common.intent.ActivityLauncher;

public final class ShowOrderCodeNavigator extends ActivityLauncher<ShowOrderCodeNavigator> {
    @Override
    protected Class<ShowOrderCodeActivity> getTargetClass() {
        return ShowOrderCodeActivity.class;
    }

    public void startByAction(Context context) {
        Intent intent = prepare(context);
        // This action string is repeated in startByActionForResult, so the two must change
        // together.
        intent.setAction("app.ui.activity.ShowOrderCodeActivity");
        // An implicit activity start only matches intent filters that declare this default
        // category.
        intent.addCategory("android.intent.category.DEFAULT");
        launch(context, intent);
    }

    public void startByActionForResult(Activity activity, int requestCode) {
        Intent intent = prepare(activity);
        intent.setAction("app.ui.activity.ShowOrderCodeActivity");
        intent.addCategory("android.intent.category.DEFAULT");
        launchForResult(activity, intent, requestCode);
    }
}
