/*
 * Holds an activity's code, name, type and start and end times, all as Strings.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class ActivityMo extends BaseMo implements Serializable {
    public String activityCode;
    public String activityName;
    public String activityType;
    public String endTime;
    public String startTime;
}
