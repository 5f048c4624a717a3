/*
 * Exposes an activity model's text fields and two button flags as getters. A flag counts as on
 * only when its value is exactly "Y".
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.ActivityDetailMo;

import java.io.Serializable;

public class ActivityDetailVo extends BaseVo<ActivityDetailMo> implements Serializable {

    public ActivityDetailVo(ActivityDetailMo mo) {
        super(mo);
    }

    /**
     * Unlike the other view models, these getters dereference mo without a null check, so the
     * wrapped model must be non-null.
     */
    public String getActivityId() {
        return this.mo.activityId;
    }

    public String getActivityName() {
        return this.mo.activityName;
    }

    public String getActivityTag() {
        return this.mo.activityTag;
    }

    public String getBizType() {
        return this.mo.bizType;
    }

    public String getStartTime() {
        return this.mo.startTime;
    }

    public String getEndTime() {
        return this.mo.endTime;
    }

    public String getIntroduction() {
        return this.mo.introduction;
    }

    public String getSupplementary() {
        return this.mo.supplementary;
    }

    public String getDescription() {
        return this.mo.description;
    }

    public boolean isShowBindCardBtn() {
        return "Y".equals(this.mo.showBindCardBtn);
    }

    public boolean isShowApplyCardBtn() {
        return "Y".equals(this.mo.showApplyCardBtn);
    }


}
