package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.ActivitySimpleMo;

import java.io.Serializable;

/**
 * An activity as lists and privilege rows show it: its name and tags, and the payment it asks for.
 */
public class ActivitySimpleVo extends BaseVo<ActivitySimpleMo> implements Serializable {

    public ActivitySimpleVo(ActivitySimpleMo mo) {
        super(mo);
    }

    public String getActivityId() {
        return mo.activityId;
    }

    public String getActivityName() {
        return mo.activityName;
    }

    public String getTag() {
        return mo.activityTag;
    }

    public String getShortActivityTag() {
        return mo.shortActivityTag;
    }

    public String getPayMethod() {
        return mo.payMethod;
    }

    public String getPaymentTips() {
        return mo.paymentTips;
    }

    public String getTargetUser() {
        return mo.targetUser;
    }

    /** "Y" when the activity checks the number of the paying bank card. */
    public boolean getCheckBankCardNo() {
        return "Y".equalsIgnoreCase(mo.checkBankCardNo);
    }
}
