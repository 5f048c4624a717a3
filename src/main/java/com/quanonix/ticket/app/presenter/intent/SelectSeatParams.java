package com.quanonix.ticket.app.presenter.intent;

import android.content.Intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.ScheduleVo;
import com.quanonix.ticket.common.keys.IntentKeyMapper;
import com.quanonix.ticket.common.util.IntentUtils;

/**
 * Opens the seat page: the cinema, the show, the activity the show was chosen under, and the page
 * the order started from. The show travels under "schudele", the key the other openers of the seat page use.
 */
@SmartIntent
public class SelectSeatParams implements IntentKeyMapper {
    public CinemaVo cinemaVo;
    public ScheduleVo scheduleVo;
    public String activityId;
    public String orderSource;

    public static SelectSeatParams create() {
        return new SelectSeatParams();
    }

    /** Null for a null intent. */
    public static SelectSeatParams paramsFromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        SelectSeatParams params = new SelectSeatParams();
        params.cinemaVo = IntentUtils.getExtra(intent, "selectCinema", CinemaVo.class);
        params.scheduleVo = IntentUtils.getExtra(intent, "schudele", ScheduleVo.class);
        params.activityId = intent.getStringExtra("activityId");
        params.orderSource = intent.getStringExtra("orderSource");
        return params;
    }

    @Override
    public Intent buildIntent() {
        Intent intent = new Intent();
        intent.putExtra("selectCinema", cinemaVo);
        intent.putExtra("schudele", scheduleVo);
        intent.putExtra("activityId", activityId);
        intent.putExtra("orderSource", orderSource);
        return intent;
    }

    public SelectSeatParams setSelectCinema(CinemaVo cinemaVo) {
        this.cinemaVo = cinemaVo;
        return this;
    }

    public SelectSeatParams setSchedule(ScheduleVo scheduleVo) {
        this.scheduleVo = scheduleVo;
        return this;
    }

    public SelectSeatParams setActivityId(String activityId) {
        this.activityId = activityId;
        return this;
    }

    public SelectSeatParams setOrderSource(String orderSource) {
        this.orderSource = orderSource;
        return this;
    }
}
