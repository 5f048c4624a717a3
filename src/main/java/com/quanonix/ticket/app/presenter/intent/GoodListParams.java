/*
 * Carries the state for a goods list page: the selected good, the lockSeatBack seats, the schedule
 * and the selected cinema, plus the activity id and order source strings.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.GoodVo;
import com.quanonix.ticket.app.presenter.vModel.LockSeatsVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;

@SmartIntent
public class GoodListParams {
    public GoodVo selectedGood;
    public LockSeatsVo lockSeatBack;
    public ScheduleVo scheduleVo;
    public CinemaVo selectCinema;
    public String activityId;
    public String orderSource;
}
