package com.quanonix.ticket.app.presenter.intent.builder;

import android.content.Intent;

import com.quanonix.ticket.common.keys.IntentKeyMapper;

/**
 * Opens the activity detail page for a privilege: the activity, and the cinema it was seen at.
 */
public class PrivilegeActivityIntent implements IntentKeyMapper {
    private String activityId;
    private String cinemaLinkId;

    public static PrivilegeActivityIntent create() {
        return new PrivilegeActivityIntent();
    }

    public PrivilegeActivityIntent setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    public PrivilegeActivityIntent setCinemaLinkId(String cinemaLinkId) {
        this.cinemaLinkId = cinemaLinkId;
        return this;
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("activityId", activityId);
        intent.putExtra("cinemaLinkId", cinemaLinkId);
        return intent;
    }
}
