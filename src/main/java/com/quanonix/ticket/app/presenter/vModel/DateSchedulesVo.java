package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.DateSchedulesMo;
import com.quanonix.ticket.biz.model.PrivilegeTagMo;
import com.quanonix.ticket.biz.model.ScheduleMo;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * One date of a film's schedule page: the date tab (date, tag, privilege mark) and its shows.
 */
public class DateSchedulesVo extends BaseVo<DateSchedulesMo> implements Serializable {
    /** Whether this date's tab is the selected one. */
    public Boolean selected = false;
    private final long serverTime;
    private final List<ScheduleVo> scheduleVoList = new ArrayList<>();

    public DateSchedulesVo(DateSchedulesMo mo, long serverTime) {
        super(mo);
        this.serverTime = serverTime;
        if (mo != null && mo.schedules != null) {
            for (ScheduleMo scheduleMo : mo.schedules) {
                if (scheduleMo != null) {
                    scheduleVoList.add(new ScheduleVo(scheduleMo, serverTime));
                }
            }
        }
    }

    public String getDate() {
        return mo.date;
    }

    public String getDateTag() {
        return mo.dateTag;
    }

    public List<PrivilegeTagMo> getPrivilegeTags() {
        return mo.privilegeTags;
    }

    public boolean hasPrivilege() {
        return mo.privilegeTags != null && !mo.privilegeTags.isEmpty();
    }

    public List<ScheduleVo> getScheduleVoList() {
        return scheduleVoList;
    }

    /** The shows of the list that start after the server time this date was built with. */
    public List<ScheduleVo> filterScheduleVo(List<ScheduleVo> schedules) {
        List<ScheduleVo> result = new ArrayList<>();
        if (schedules == null) {
            return result;
        }
        for (ScheduleVo schedule : schedules) {
            if (schedule != null && (serverTime <= 0 || schedule.getShowTime() > serverTime)) {
                result.add(schedule);
            }
        }
        return result;
    }
}
