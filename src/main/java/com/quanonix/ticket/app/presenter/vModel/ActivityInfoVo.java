/*
 * Wraps an ActivityInfoMo for display, replacing a null model with empty strings and building a
 * colored status line for the activity. getEndDesc picks one of three states by converting the
 * model's own now, startTime and endTime strings with DateUtil.toMillis: ended, in progress with
 * days left, or not yet started with days until start. The private predicates share one null guard
 * on mo and mo.activityInfo, so every public getter here can be called on a null model.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.biz.model.ActivityInfoMo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;

import java.io.Serializable;

/**
 *
 * 活动信息(普通活动抽象实体)
 *
 */

public class ActivityInfoVo extends BaseVo<ActivityInfoMo> implements Serializable {

    /**
     * Values matched against mo.activityViewType; isNormalActivity is the only check here, and it
     * tests NORMAL.
     */
    public static final String ACTIVITY_TYPE_COUPON = "COUPON";// 送优惠券
    public static final String ACTIVITY_TYPE_NORMAL = "NORMAL";// 普通模版
    public static final String ACTIVITY_TYPE_SCRATCH = "SCRATCH";// 刮刮卡
    public static final String ACTIVITY_TYPE_TURNABLE = "TURNABLE";// 转盘

    public ActivityInfoVo(ActivityInfoMo mo) {
        super(mo);
    }

    /**
     * 活动ID
     * @return
     */
    public String getActivityViewId() {
        return mo != null ? mo.activityViewCode : "";
    }

    /**
     * 活动图片
     * @return
     */
    public String getActivityUri() {
        return mo != null ? mo.finalTitleImgUrl : "";
    }

    private boolean isActivityInfoMissing() {
        return mo == null || mo.activityInfo == null;
    }

    private boolean hasActivityInfo() {
        return mo != null && mo.activityInfo != null;
    }

    /**
     * 获取活动名称
     * @return
     */
    public String getTitle() {
        return mo != null ? mo.activityViewName : "";
    }

    /**
     * 获取活动ID
     * @return
     */
    public String getActivityId() {
        return mo != null ? mo.activityViewCode : "";
    }

    public String getTitleImgUrl() {
        return mo != null ? mo.finalTitleImgUrl : "";
    }

    public String getActivityName() {
        return hasActivityInfo() ? mo.activityInfo.activityName : "";
    }

    private boolean hasLoadedActivityInfo() {
        return mo != null && mo.activityInfo != null;
    }

    /**
     * Ended when there is no activity info, the activity is disabled, or the model's now has
     * reached endTime. Missing info counts as ended, so getEndDesc shows the ended text for
     * activity types other than NORMAL.
     */
    private boolean isActivityEnded() {
        return isActivityInfoMissing()
                || !mo.activityInfo.activityEnable
                || DateUtil.toMillis(mo.activityInfo.now) >= DateUtil.toMillis(mo.activityInfo.endTime);
    }

    private boolean isActivityInProgress() {
        if (!hasLoadedActivityInfo()) {
            return false;
        }

        return mo.activityInfo.activityEnable
                && DateUtil.toMillis(mo.activityInfo.now) >= DateUtil.toMillis(mo.activityInfo.startTime)
                && DateUtil.toMillis(mo.activityInfo.now) < DateUtil.toMillis(mo.activityInfo.endTime);
    }

    /**
     * Counts toward nextAvailableTime when it is set, else toward startTime. Math.abs keeps the
     * result non-negative even if that time is already past.
     */
    private long getMillisUntilStart() {
        if (!hasLoadedActivityInfo()) {
            return 0L;
        }

        // 没有下次可用时间时以开始时间为准
        String startTime = AppUtils.getInstance().isEmpty(mo.activityInfo.nextAvailableTime) ? mo.activityInfo.startTime : mo.activityInfo.nextAvailableTime;
        return Math.abs(DateUtil.toMillis(startTime) - DateUtil.toMillis(mo.activityInfo.now));
    }

    /**
     * 文案
     * @return
     */
    public Spanny getEndDesc() {
        // A normal activity without info shows nothing. Any other type without info reaches
        // isActivityEnded, which returns true, so it shows the ended text.
        if (isNormalActivity() && isActivityInfoMissing()) {
            return new Spanny("");
        }

        Spanny endDesc;

        if (isActivityEnded()) {
            endDesc = new Spanny(TicketApplication.getStr(R.string.activity_has_end));
            endDesc.setSpan(new ForegroundColorSpan(TicketApplication.getRes().getColor(R.color.color_activity_end_tips)), 0, endDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else if (isActivityInProgress()) {
            long millisUntilEnd = DateUtil.toMillis(mo.activityInfo.endTime) - DateUtil.toMillis(mo.activityInfo.now);
            // 8.64E07 is the number of milliseconds in a day, and the result is rounded up. For
            // example, 90,000,000 ms left gives ceil(1.04) = 2 days, so any partial day counts as
            // a whole one.
            String days = Integer.toString((int) Math.ceil(((double)millisUntilEnd) / 8.64E07));
            endDesc = new Spanny(days + " " + TicketApplication.getStr(R.string.activity_many_days_will_end));
            // The day digits get the activity_end_days color. The rest of the text, from the space
            // onward, gets the tips color.
            endDesc.setSpan(new ForegroundColorSpan(TicketApplication.getRes().getColor(R.color.activity_end_days)), 0, days.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            endDesc.setSpan(new ForegroundColorSpan(TicketApplication.getRes().getColor(R.color.color_activity_end_tips)), days.length(), endDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            // Reached only when info exists, the activity is enabled and now is before both
            // endTime and startTime, so this counts down to the start.
            long millisUntilStart = getMillisUntilStart();
            String days = Integer.toString((int) Math.ceil(((double)millisUntilStart) / 8.64E07));
            endDesc = new Spanny(days + " " + TicketApplication.getStr(R.string.activity_many_days_will_start));
            endDesc.setSpan(new ForegroundColorSpan(TicketApplication.getRes().getColor(R.color.activity_end_days)), 0, days.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            endDesc.setSpan(new ForegroundColorSpan(TicketApplication.getRes().getColor(R.color.color_activity_end_tips)), days.length(), endDesc.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return endDesc;
    }

    public String getActivityViewType() {
        return mo != null ? mo.activityViewType : "";
    }

    public boolean isNormalActivity() {
        // Returns false for a null model, and the string comparison is case-sensitive.
        return mo != null ? ACTIVITY_TYPE_NORMAL.equals(mo.activityViewType) : false;
    }




}
