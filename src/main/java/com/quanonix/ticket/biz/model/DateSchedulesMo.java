/*
 * Groups one date's ScheduleMo showtimes with that date's PrivilegeTagMo tags.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class DateSchedulesMo extends BaseMo implements Serializable {
    public String dateTag;
    public String date;
    public List<ScheduleMo> schedules;
    public List<PrivilegeTagMo> privilegeTags;
}
