package com.quanonix.ticket.app.presenter.intent.builder;

import android.content.Intent;

import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.biz.model.ActivitySimpleMo;
import com.quanonix.ticket.biz.model.CinemaMo;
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
        // The detail page reads the activity and the cinema as objects.
        ActivitySimpleMo activity = new ActivitySimpleMo();
        activity.activityId = activityId;
        CinemaMo cinema = new CinemaMo();
        cinema.cinemaLinkId = cinemaLinkId;
        Intent intent = new Intent();
        intent.putExtra("selectActivity", new ActivitySimpleVo(activity));
        intent.putExtra("selectCinema", new CinemaVo(cinema));
        return intent;
    }
}
