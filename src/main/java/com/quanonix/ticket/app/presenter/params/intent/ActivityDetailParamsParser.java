package com.quanonix.ticket.app.presenter.params.intent;

import android.content.Intent;

/**
 * Reads the activity detail page's params from its intent or saved state.
 */
public class ActivityDetailParamsParser {

    private ActivityDetailParamsParser() {
    }

    /** Null for a null intent. */
    public static ActivityDetailParams parse(Intent intent) {
        if (intent == null) {
            return null;
        }
        ActivityDetailParams params = new ActivityDetailParams();
        params.activityId = intent.getStringExtra("activityId");
        params.activityCode = intent.getStringExtra("activityCode");
        params.cinemaLinkId = intent.getStringExtra("cinemaLinkId");
        return params;
    }
}
