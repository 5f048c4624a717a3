/*
 * Holds a card activity's id, name, tag, introduction and time range, plus per-level
 * LevelActivityMo entries that each list ActivityGiftMo gifts.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class CardActivityMo extends BaseMo implements Serializable {
    public String activityId;
    public String activityName;
    public String activityTag;
    public String endTime;
    public String introduction;
    public List<LevelActivityMo> levelActivities;
    public String startTime;
}
