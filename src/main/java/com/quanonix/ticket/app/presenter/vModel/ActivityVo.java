/*
 * Wraps an ActivityMo and returns its name, type, code and time fields, giving empty text or 0 for
 * a null model or empty strings.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.ActivityMo;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;

/**
 *
 * 活动抽象实体
 *
 */

public class ActivityVo extends BaseVo<ActivityMo> implements Serializable{

    public ActivityVo(ActivityMo mo) {
        super(mo);
    }

    public String getTitle() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.activityName) ? mo.activityName : "";
    }

    public String getActivityFlag() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.activityType) ? mo.activityType : "";
    }

    public String getActivityId() {
        return mo != null ? mo.activityCode : "";
    }

    public String getActivityName() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.activityName) ? mo.activityName : "";
    }

    public long getStartTime() {
        // A non-empty startTime must be a decimal long; any other text makes Long.parseLong throw
        // NumberFormatException. getEndTime follows the same rule.
        return mo != null && !StringUtil.isNullOrEmpty(mo.startTime) ? Long.parseLong(mo.startTime) : 0;
    }

    public long getEndTime() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.endTime) ? Long.parseLong(mo.endTime) : 0;
    }
}
