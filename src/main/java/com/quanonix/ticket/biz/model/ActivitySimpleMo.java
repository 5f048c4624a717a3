/*
 * Holds the short form of an activity, as FilmSimpleMo lists it: name, tags, pay method, tips,
 * target user and a card-number check value.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class ActivitySimpleMo extends BaseMo implements Serializable {
    public String activityId;
    public String activityName;
    public String activityTag;
    public String shortActivityTag;
    public String payMethod;
    public String paymentTips;
    public String targetUser;
    public String checkBankCardNo;
}
