package com.quanonix.ticket.app.presenter.intent.result;

/**
 * What the film detail screen hands back: the film whose state changed there.
 */
public class ActivityResultVo {
    public String filmId;
}
