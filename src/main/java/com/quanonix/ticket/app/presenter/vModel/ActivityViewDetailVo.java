/*
 * Wraps an ActivityViewDetailMo for the activity detail screen: image URLs, button positions
 * parsed from strings, and a coupon-draw button whose text and enabled flag are pushed into
 * data-binding observables. The constructor calls startCountDown. If the draw is open or closed,
 * that method sets the button text once from getDrawCouponsDesc. Otherwise it runs a one-second
 * CountDownTimer that writes countdown text and falls back to getDrawCouponsDesc when it finishes.
 * The availability checks read the model's now, startTime, endTime and budget fields, and
 * cancelUpdateDrawCouponsButtonInfo stops a running timer.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.os.CountDownTimer;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableField;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.biz.model.ActivityButtonMo;
import com.quanonix.ticket.biz.model.ActivityViewDetailMo;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;

import java.io.Serializable;
import java.util.List;

/**
 *
 * 活动信息详情(抽象实体)
 *
 */

public class ActivityViewDetailVo extends BaseVo<ActivityViewDetailMo> implements Serializable{

    /**
     * Created at most once, in startCountDown. It stays null when the button text was settled
     * without a countdown.
     */
    private CountDownTimer countDownTimer;
    /**
     * Text of the draw button. updateDrawCouponsButton writes it together with
     * drawCouponsButtonEnabled.
     */
    public ObservableField<String> drawCouponsButtonDesc = new ObservableField<>();
    public ObservableBoolean drawCouponsButtonEnabled = new ObservableBoolean();

    public ActivityViewDetailVo(ActivityViewDetailMo mo) {
        super(mo);
        // Called in the constructor, so both observables hold a value as soon as the object
        // exists, and a timer may already be running.
        startCountDown();
    }

    /**
     * 活动图片
     * @return
     */
    public String getTitleImgUrl() {

        return mo != null ? mo.finalTitleImgUrl : "";
    }

    /**
     * 背景图URL
     * @return
     */
    public String getBgImgUrl() {
        return mo != null ? mo.finalBgImgUrl : "";
    }

    /**
     * 是否普通活动
     * @return
     */
    public boolean isNormalActivity() {
        return mo != null ? "NORMAL".equals(mo.activityViewType) : false;
    }

    /**
     * 是否显示领券按钮
     * @return
     */
    public boolean showDrawCouponsButton() {
        // The coupon button is shown only for the COUPON view type, and a null model gives false.
        return mo != null ? "COUPON".equals(mo.activityViewType) : false;
    }

    /**
     * 是否有按钮
     * @return
     */
    public boolean hasButtons() {
        return mo != null && mo.buttons != null && mo.buttons.size() > 0;
    }

    /**
     * 按钮列表
     * @return
     */
    public List<ActivityButtonMo> getButtons() {
        // Unlike the other getters, this returns null rather than an empty value for a null model;
        // hasButtons checks for that case and for an empty list.
        return mo != null ? mo.buttons : null;
    }

    /**
     * 按钮的X坐标
     * @param buttonMo
     * @return
     */
    public float getButtonX(ActivityButtonMo buttonMo) {
        // A null button, empty text or text that Float.parseFloat rejects all give 0. For example,
        // "12.5" gives 12.5f and "abc" gives 0.
        if (buttonMo == null || AppUtils.getInstance().isEmpty(buttonMo.x)) {
            return 0;
        }
        try {
            return Float.parseFloat(buttonMo.x);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 按钮的Y坐标
     * @param buttonMo
     * @return
     */
    public float getButtonY(ActivityButtonMo buttonMo) {
        // Parses y by the same rules as getButtonX.
        if (buttonMo == null || AppUtils.getInstance().isEmpty(buttonMo.y)) {
            return 0;
        }
        try {
            return Float.parseFloat(buttonMo.y);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 按钮的宽度
     * @param buttonMo
     * @return
     */
    public float getButtonWidth(ActivityButtonMo buttonMo) {
        // Parses width by the same rules as getButtonX.
        if (buttonMo == null || AppUtils.getInstance().isEmpty(buttonMo.width)) {
            return 0;
        }
        try {
            return Float.parseFloat(buttonMo.width);
        } catch (Exception e) {
            return 0;
        }
    }

    /**
     * 按钮的高度
     * @param buttonMo
     * @return
     */
    public float getButtonHeight(ActivityButtonMo buttonMo) {
        // Parses height by the same rules as getButtonX.
        if (buttonMo == null || AppUtils.getInstance().isEmpty(buttonMo.height)) {
            return 0;
        }
        try {
            return Float.parseFloat(buttonMo.height);
        } catch (Exception e) {
            return 0;
        }
    }

    private boolean hasActivityInfo() {
        return mo != null && mo.activityInfo != null;
    }

    private boolean hasBudgetInfo() {
        if (!hasActivityInfo()) {
            return false;
        }

        return mo.activityInfo.activityBudgetInfo != null;
    }

    private long getUserDailyRemainBudget() {
        if (!hasBudgetInfo()) {
            return 0;
        }

        // Returns 0 without budget info. A value of -1 means no daily limit, which is what
        // isDailyBudgetUnlimited tests.
        return mo.activityInfo.activityBudgetInfo.userDailyRemainBudge;
    }

    private long getUserTotalRemainBudget() {
        if (!hasBudgetInfo()) {
            return 0;
        }

        return mo.activityInfo.activityBudgetInfo.userTotalRemainBudge;
    }

    private boolean isDailyBudgetUnlimited() {
        return getUserDailyRemainBudget() == -1;
    }

    private boolean isTotalBudgetUnlimited() {
        return getUserTotalRemainBudget() == -1;
    }

    private boolean isActivityInfoMissing() {
        return mo == null || mo.activityInfo == null;
    }

    /**
     * Closed when info is missing, the activity is disabled, or now has reached endTime. It is
     * also closed inside the start–end window when the draw is not available now and no
     * nextAvailableTime is given, since there is no later opening to count down to. Because &&
     * binds tighter than ||, the last four conditions form one group.
     */
    private boolean isActivityClosed() {
        return isActivityInfoMissing()
                || !mo.activityInfo.activityEnable
                || DateUtil.toMillis(mo.activityInfo.now) >= DateUtil.toMillis(mo.activityInfo.endTime)
                || !mo.activityInfo.activityAvailableNow
                    && AppUtils.getInstance().isEmpty(mo.activityInfo.nextAvailableTime)
                    && DateUtil.toMillis(mo.activityInfo.now) >= DateUtil.toMillis(mo.activityInfo.startTime)
                    && DateUtil.toMillis(mo.activityInfo.now) < DateUtil.toMillis(mo.activityInfo.endTime);
    }

    private boolean isDrawCouponAvailable() {
        if (!hasActivityInfo()) {
            return false;
        }

        // Open only when the activity is enabled, available now, and startTime <= now < endTime.
        return mo.activityInfo.activityEnable
                && mo.activityInfo.activityAvailableNow
                && DateUtil.toMillis(mo.activityInfo.now) >= DateUtil.toMillis(mo.activityInfo.startTime)
                && DateUtil.toMillis(mo.activityInfo.now) < DateUtil.toMillis(mo.activityInfo.endTime);
    }

    /**
     * Uses startTime when there is no nextAvailableTime. It gives whole seconds between now
     * and that time, e.g. 90,500 ms gives 90, and 0 when that time has passed.
     */
    private long getSecondsUntilAvailable() {
        if (!hasActivityInfo()) {
            return 0;
        }

        String startTime = AppUtils.getInstance().isEmpty(mo.activityInfo.nextAvailableTime) ? mo.activityInfo.startTime : mo.activityInfo.nextAvailableTime;
        long seconds = (long) Math.ceil((DateUtil.toMillis(startTime) - DateUtil.toMillis(mo.activityInfo.now))/1000);
        return seconds > 0 ? seconds : 0;
    }

    private void startCountDown() {
        // Open and closed states need no countdown, so the text is set once and no timer is
        // created.
        if (isDrawCouponAvailable() || isActivityClosed()) {
            updateDrawCouponsButton(getDrawCouponsDesc());
            return;
        }

        if (countDownTimer == null) {
            // Only waiting cases get here: either now is before startTime, or now is inside the
            // window and a nextAvailableTime is given.
            long secondsUntilAvailable = getSecondsUntilAvailable();

            // Duration is whole seconds times 1000, ticking every 1000 ms. A duration of 0 goes
            // straight to onFinish.
            countDownTimer = new CountDownTimer(secondsUntilAvailable * 1000L, 1000L) {
                @Override
                public void onTick(long millisUntilFinished) {
                    // Integer division drops the sub-second part, so 59,800 ms shows 59 seconds.
                    long seconds = millisUntilFinished / 1000;
                    String desc = formatCountdown(seconds);
                    updateDrawCouponsButton(desc);
                }

                @Override
                public void onFinish() {
                    // Recomputes the final text from the same model fields once the countdown
                    // ends.
                    updateDrawCouponsButton(getDrawCouponsDesc());
                }
            }.start();
        } else {
            // Restarts the timer created earlier from its full duration.
            countDownTimer.start();
        }
    }

    /**
     * Stops a running timer so that no later onTick or onFinish updates the observables. It does
     * nothing when no timer was created.
     */
    public void cancelUpdateDrawCouponsButtonInfo() {
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
    }

    private void updateDrawCouponsButton(String desc) {
        drawCouponsButtonDesc.set(desc);

        // The button is enabled only when its text equals the draw-now string. Countdown text and
        // every other status text disable it.
        boolean enabled = TicketApplication.getStr(R.string.activity_draw_coupon_now).equals(drawCouponsButtonDesc.get());
        drawCouponsButtonEnabled.set(enabled);
    }

    /**
     * Under a minute shows seconds only, and under an hour shows minutes and seconds. Anything
     * longer shows days, hours and minutes, without seconds. For example, 90,061 s gives 1501
     * minutes and 1 second, then 25 hours and 1 minute, then 1 day, 1 hour and 1 minute.
     */
    private String formatCountdown(long s) {
        if (s < 60) {
            return String.format(TicketApplication.getStr(R.string.activity_seconds_after_can_draw_coupon), s);
        }

        long seconds = s % 60;
        long minutes = s / 60;

        if (s < 60 * 60) {
            return String.format(TicketApplication.getStr(R.string.activity_minutes_seconds_after_can_draw_coupon), minutes, seconds);
        }

        long hours = 0;
        long days = 0;

        if (minutes >= 60) {
            hours = minutes / 60;
            minutes = minutes % 60;
            if (hours >= 24) {
                days = hours / 24;
                hours = hours % 24;
            }
        }

        return String.format(TicketApplication.getStr(R.string.activity_days_hours_minutes_after_can_draw_coupon), days, hours, minutes);
    }


    /**
     * Checks run in priority order: closed, missing budget info (empty text), total budget used
     * up, daily budget used up, then per-user limits. The per-user limits apply only to a
     * logged-in user, and a remaining count of -1 means unlimited. A logged-out user sees the
     * draw-now text once the activity-wide budgets allow it.
     */
    public String getDrawCouponsDesc() {

        if (isActivityClosed()) {
            return TicketApplication.getStr(R.string.activity_draw_coupon_has_end);
        }

        if (!hasBudgetInfo()) {
            return "";
        }

        if (mo.activityInfo.activityBudgetInfo.outOfTotalBudge) {
            return TicketApplication.getStr(R.string.activity_draw_coupon_sold_out);
        }

        if (mo.activityInfo.activityBudgetInfo.outOfDailyBudge) {
            return TicketApplication.getStr(R.string.activity_draw_coupon_today_times_useup);
        }

        if (!LoginManager.getInstance().isLoggedIn()) {
            return TicketApplication.getStr(R.string.activity_draw_coupon_now);
        }

        // A remaining total of 0 or below blocks drawing unless it is -1. For example, 3 passes,
        // while 0 gives the times-used-up text.
        if (!isTotalBudgetUnlimited() && getUserTotalRemainBudget() <= 0) {
            return TicketApplication.getStr(R.string.activity_draw_coupon_times_useup);
        }

        if (!isDailyBudgetUnlimited() && getUserDailyRemainBudget() <= 0) {
            return TicketApplication.getStr(R.string.activity_draw_coupon_today_times_useup);
        }

        return TicketApplication.getStr(R.string.activity_draw_coupon_now);
    }

    public boolean isActivityPreparing() {
        if (mo == null) {
            return false;
        }

        // True when the view status is anything other than ENABLED, including null, while the draw
        // window is otherwise open.
        return !"ENABLED".equals(mo.activityViewStatus) && isDrawCouponAvailable();
    }

}
