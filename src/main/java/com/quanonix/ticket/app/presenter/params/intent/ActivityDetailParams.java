package com.quanonix.ticket.app.presenter.params.intent;

/**
 * The activity the activity detail page shows.
 */
public class ActivityDetailParams {
    public String activityId;
    public String activityCode;
    public String cinemaLinkId;
}
