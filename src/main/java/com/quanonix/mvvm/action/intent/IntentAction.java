/* com.quanonix.mvvm.action.intent.IntentAction, of the app's MVVM library (written from its users): an
   intent action and its data that a view model asks its screen to start (SchedulePageViewModel's dial action);
   nothing in the app reads it yet. */
package com.quanonix.mvvm.action.intent;

import android.net.Uri;

public class IntentAction {
    private final String action;
    private final Uri data;

    public IntentAction(String action, Uri data) {
        this.action = action;
        this.data = data;
    }
}
