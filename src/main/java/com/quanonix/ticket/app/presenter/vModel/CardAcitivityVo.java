/*
 * Wraps a card activity with its level tiers. The constructor converts the tiers to
 * LevelActivityVo objects, sorts them by their natural order, and scans them for the smallest
 * nonzero level amount. Position flags, the activity type and the bound selected state are not in
 * the model and are set by the caller; isActiveCardActivity compares the type set there with
 * TYPE_ACTIVE_CARD.
 */
package com.quanonix.ticket.app.presenter.vModel;

import androidx.databinding.ObservableBoolean;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.biz.model.CardActivityMo;
import com.quanonix.ticket.biz.model.LevelActivityMo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CardAcitivityVo extends BaseVo<CardActivityMo> {
    public static final String TYPE_RECHARGE_CARD = "rechargeCard";
    public static final String TYPE_ACTIVE_CARD = "activeCard";

    public ObservableBoolean selected = new ObservableBoolean(false); //是否选择，数据绑定
    /**
     * Initialized before the constructor body runs, so it is an empty list rather than null when
     * the model or its tiers are empty.
     */
    private List<LevelActivityVo> levelActivities = new ArrayList<>(); //等级活动
    private int minLevelAmount; //最低转入金额
    private boolean isFirst; //是否是第一个活动
    private boolean isLast;  //是否是最后一个活动
    private String activityType; //活动类型标识

    public CardAcitivityVo(CardActivityMo mo) {
        super(mo);
        if (mo == null || AppUtils.getInstance().isEmpty(mo.levelActivities)) {
            return;
        }

        //解析数据
        this.levelActivities.clear();
        for (LevelActivityMo lam : mo.levelActivities){
            //判断当前等级条件是否未最低金额
            int curLevelAmount = StringUtil.parseIntOrZero(lam.levelAmount);
            // Amounts that parse to 0 are skipped, so 0 stays the marker for none found: amounts
            // "500", "0", "200" leave 200.
            if(curLevelAmount != 0 && (minLevelAmount == 0 || minLevelAmount > curLevelAmount)){
                minLevelAmount = curLevelAmount;
            }
            this.levelActivities.add(new LevelActivityVo(lam));
        }
        // Sorting relies on LevelActivityVo's compareTo; the order of the incoming tiers is not
        // kept.
        Collections.sort(this.levelActivities);
    }

    public String getActivityId() {
        return mo != null ? mo.activityId : "";
    }

    public String getActivityName() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.activityName) ? mo.activityName : "";
    }

    public String getIntroduction() {
        // A missing or empty introduction shows a default tip string instead.
        return mo != null && !StringUtil.isNullOrEmpty(mo.introduction) ? mo.introduction : TicketApplication.getStr(R.string.card_no_usage_tips);
    }

    public String getActivityTag() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.activityTag) ? mo.activityTag : "";
    }

    public String getStartTime() {
        return mo != null && mo.startTime != null? DateUtil.formatDateTime(mo.startTime) : "";
    }

    public String getEndTime() {
        return mo != null && mo.endTime != null ? DateUtil.formatDateTime(mo.endTime) : "";
    }

    /**
     * 是否有等级
     */
    public boolean getHasLevelActivities(){
        return !AppUtils.getInstance().isEmpty(getLevelActivities());
    }

    public List<LevelActivityVo> getLevelActivities() {
        return levelActivities;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public void setFirst(boolean first) {
        isFirst = first;
    }

    public boolean isLast() {
        return isLast;
    }

    public void setLast(boolean last) {
        isLast = last;
    }

    public String getActivityType() {
        return activityType;
    }

    public void setActivityType(String activityType) {
        this.activityType = activityType;
    }

    public boolean isActiveCardActivity(){
        // Calling equals on the constant means a null type just returns false.
        return TYPE_ACTIVE_CARD.equals(getActivityType());
    }

    public int getMinLevelAmount() {
        return minLevelAmount;
    }
}
