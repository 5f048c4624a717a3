/*
 * Carries the chosen activity and the selected cinema as public SmartIntent fields, both view
 * model objects.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.ActivitySimpleVo;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

@SmartIntent
public class ActivitySelectIntentdata {
    public ActivitySimpleVo selectActivity;
    public CinemaVo selectCinema;
}
