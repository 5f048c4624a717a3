/*
 * Holds one activity's descriptive texts, times, display flags and availability, plus a nested
 * budget record that may be null.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class ActivityDetailMo extends BaseMo implements Serializable {
    public String activityId;
    public String activityName;
    public String activityTag;
    public String bizType;
    public String description;
    public String endTime;
    public String introduction;
    public String showApplyCardBtn;
    public String showBindCardBtn;
    public String startTime;
    public String supplementary;
    public boolean activityEnable;
    public String now;
    public String nextAvailableTime;
    public boolean activityAvailableNow;
    public ActivityBudgetInfo activityBudgetInfo;

    /**
     * Remaining user budgets as longs with matching out-of-budget flags. As a static nested class
     * it does not extend BaseMo, so it implements Serializable itself.
     */
    public static class ActivityBudgetInfo implements Serializable {
        public long userDailyRemainBudge;
        public long userTotalRemainBudge;
        public boolean outOfDailyBudge;
        public boolean outOfTotalBudge;
    }
}
