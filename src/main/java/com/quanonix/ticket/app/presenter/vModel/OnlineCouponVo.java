/*
 * Wraps one online coupon model for the data-bound coupon screens and turns its string fields
 * (coupon type, use scope, state, amounts in cents, timestamps) into display text, spans, colors
 * and drawables. The constructor parses the numeric type and use scope and computes the remaining
 * price on the model; setRemainPrice recomputes it. Most getters return an empty string, null or
 * false when there is no model, but the suit-film, suit-hall, suit-time, suit-cinema and
 * usable-goods getters read the model directly and need one. Selection lives in the shared
 * ObservableBoolean fields, and updateSelect notifies the background binding so
 * getNewCouponBgDrawable re-evaluates; selectMoudle together with selectEnable decides whether a
 * coupon is drawn normally or grayed out.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;

import androidx.annotation.NonNull;
import androidx.annotation.RequiresApi;
import androidx.databinding.Bindable;
import androidx.databinding.ObservableBoolean;

import com.quanonix.ticket.BR;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.AppGlobals;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.app.ui.widget.Spanny;
import com.quanonix.ticket.biz.model.GoodSimpleMo;
import com.quanonix.ticket.biz.model.OnlineCouponMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.functions.Action1;

/**
 * Ordering compares only isNewAdded, so sorting a list moves newly received coupons ahead of the
 * rest, and a stable sort such as Collections.sort keeps the original order within each group.
 */
public class OnlineCouponVo extends BaseVo<OnlineCouponMo> implements Serializable, Comparable<OnlineCouponVo> {
    /**
     * DAY_LIMIT and MONTH_LIMIT are the mo.birthdayShow values that getBirthdayShow turns into tip
     * strings.
     */
    public static final String DAY_LIMIT = "DAY_LIMIT";
    public static final String MONTH_LIMIT = "MONTH_LIMIT";
    /**
     * When the first entry of goodsIdSet equals this value, getGoodId returns null instead of an
     * id.
     */
    public static final String NOT_FILTER_GOOD = "0";
    public static final String NO_LIMIT = "NO_LIMIT";

    /** 代金券 */
    public static final int COUPON_TYPE_VOUCHER = 1;
    /** 兑换券 */
    public static final int COUPON_TYPE_EXCHANGE_VOUCHER = 2;


    /** 影票色 橙色*/
    static final int orange = 0;
    /** 卖品色 紫色*/
    static final int purple = 1;
    /** 灰底 */
    static final int gray = 2;
    /** 不筛选 */
    public static final int NOT_FILTER = -1;
    /** 使用范围 - 影票 */
    public static final int USE_TYPE_TICKET = 1;
    /** 使用范围 - 卖品 */
    public static final int USE_TYPE_GOODS = 2;

    /**
     * 优惠券未绑定兑换码错误号
     */
    public static final int FAIL_HAS_NOT_CODE = 100;

    /** 未选中优惠券 */
    public boolean notUseOnlineCoupon;
    /** 新优惠券在优惠券列表页面默认不选中任一优惠券 */
    public boolean cantUseAnyMore;
    /**
     * clone assigns this same instance to the copy rather than a new one, so toggling selection on
     * a clone also changes the original.
     */
    public ObservableBoolean selected = new ObservableBoolean(false);
    /**
     * When true, the background and text colors follow selectEnable instead of the coupon state.
     */
    public ObservableBoolean selectMoudle = new ObservableBoolean(false);
    /**
     * Only ever set to true, through setSeeDetail.
     */
    public ObservableBoolean seeDetail = new ObservableBoolean(false);
    /** 是否可选择 */
    public boolean selectEnable = true;


    /** 非法优惠券 */
    private boolean illegalOnlineCoupon = false;
    /** 优惠券抵用减免 */
    private Long onlineCouponDiscountPrice;
    /** 优惠券类型*/
    private int type;
    /** 优惠券使用范围*/
    private int useType;
    /**  优惠券使用描述*/
    private String discountDescribe;
    /** 订单选中优惠券选中的卖品 */
    private GoodVo selectGood;

    /** 优惠券抵扣的订单抵扣金额 */
    private Long discountPrice;
    /** 是否新领取的优惠券 */
    private boolean isNewAdded;

    /**
     * discountDescribe becomes the minus-money prefix plus the formatted discount value.
     * couponType and useType are parsed as integers, and any failure leaves NOT_FILTER, so a
     * textual type such as "CASH_COUPON" gives a type of -1, and only a useType string of "1" or
     * "2" matches USE_TYPE_TICKET or USE_TYPE_GOODS.
     */
    public OnlineCouponVo(OnlineCouponMo mo) {
        super(mo);
        if (mo != null) {
            discountDescribe = TicketApplication.getStr(R.string.minus_money) + NumberFormatHelper.getInstance().formatAmountOrEmpty(mo.discountValue);
            try {
                //优惠券类型
                this.type = Integer.parseInt(mo.couponType);
            } catch (Exception e) {
                this.type = NOT_FILTER;
            }
            try {
                //优惠券使用范围
                this.useType = Integer.parseInt(mo.useType);
            } catch (Exception e) {
                this.useType = NOT_FILTER;
            }
        }
        // Runs even without a model; updateRemainPrice then does nothing.
        updateRemainPrice();
    }
    /**
     * Writes mo.remainPriceLong as the parsed remainPrice plus, for ticket-scope coupons, the
     * parsed policy money. Example: parsed useType 1, remainPrice "3000" and policyMoney 500 give
     * 3500. If the policy money parses to the -1 sentinel, 0 is added instead. A remainPrice that
     * fails to parse still contributes its negative sentinel.
     */
    private void updateRemainPrice() {
        if (mo != null) {
            long ms = 0;
            // 使用范围为影票时计入包价
            if (this.getUseTypeInt() == USE_TYPE_TICKET) {
                long p = NumberFormatHelper.getInstance().parseLongOrNegative(getPolicyMoney());
                if (p != -1) {
                    ms = p;
                }
            }
            mo.remainPriceLong = NumberFormatHelper.getInstance().parseLongOrNegative(mo.remainPrice) + ms;
        }
    }

    /**
     * Passing true for a coupon that is already selected clears it, so a second tap works as a
     * toggle; passing false always clears it.
     */
    public void updateSelect(boolean select) {
        //如果已经是选中状态又被点击视为正在切换状态
        if (this.selected.get() && select) {
            this.selected.set(false);
        } else {
            this.selected.set(select);
        }
        // Refreshes the newCouponBgDrawable bindings after the selection change.
        notifyPropertyChanged(BR.newCouponBgDrawable);
    }

    public String getCouponCode() {
        return mo != null ? mo.couponCode : "";
    }

    public String getName() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.name) ? mo.name : "";
    }

    /**
     * Returns a label only for the textual types "CASH_COUPON" and "EXCHANGE_VOUCHER" and an empty
     * string for every other value.
     */
    public String getCouponType() {
        if (mo != null && "CASH_COUPON".equals(mo.couponType)) {
            return TicketApplication.getStr(R.string.privilege_single);
        }
        if (mo != null && "EXCHANGE_VOUCHER".equals(mo.couponType)) {
            return TicketApplication.getStr(R.string.privilege_exchange);
        }
        return "";
    }

    /**
     * A null or empty couponType, or no model, maps to "OTHER_COUPON", which the switches below
     * treat as a known type.
     */
    public String getOnlineCouponType() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.couponType) ? mo.couponType : "OTHER_COUPON";
    }

    public String getCouponUseType() {
        return mo != null ? mo.useType : "";
    }

    public boolean isVoucher() {
        return mo != null && "CASH_COUPON".equals(getOnlineCouponType());
    }

    public boolean isExchangeCoupon() {
        return mo != null && "EXCHANGE_VOUCHER".equals(getOnlineCouponType());
    }

    public boolean isResetPriceCoupon() {
        return mo != null && "REPRICE_COUPON".equals(getOnlineCouponType());
    }

    public boolean isTicketCoupon() {
        return mo != null && "TICKET".equals(mo.useType);
    }

    public boolean isGoodCoupon() {
        return mo != null && "GOODS".equals(mo.useType);
    }

    /**
     * Joins the scope label and the type label. For example, useType "GOODS" with couponType
     * "CASH_COUPON" gives the goods string followed by the voucher string; an unrecognised type
     * gives only the scope part.
     */
    public String getCouponTypeName() {
        StringBuilder builder = new StringBuilder();
        builder.append(getUseTypeDesc());
        switch (getOnlineCouponType()) {
            case "CASH_COUPON":
                builder.append(TicketApplication.getStr(R.string.voucher));
                break;
            case "EXCHANGE_VOUCHER":
                builder.append(TicketApplication.getStr(R.string.exchange_coupon));
                break;
            case "REPRICE_COUPON":
                builder.append(TicketApplication.getStr(R.string.price_coupon));
                break;
            case "OTHER_COUPON":
                builder.append(TicketApplication.getStr(R.string.privilege_coupon));
                break;
            default:
                break;
        }
        return builder.toString();
    }

    /**
     * Cash coupons with a positive limitValue get the threshold inserted in yuan. For example,
     * limitValue "5000" becomes the money symbol followed by 50.0, because concatenating a double
     * keeps its decimal part.
     */
    public String getDiscountTypeDesc() {
        switch (getOnlineCouponType()) {
            case "REPRICE_COUPON":
            case "OTHER_COUPON":
                return TicketApplication.getStr(R.string.online_price_coupon_discount_type_desc);
            case "EXCHANGE_VOUCHER":
                return TicketApplication.getStr(R.string.online_exchange_coupon_discount_type_desc);
            case "CASH_COUPON":
                int limitValueInt = getLimitValueInt();
                if (limitValueInt <= 0) {
                    return TicketApplication.getStr(R.string.online_cash_coupon_without_limitValue_discount_type_desc);
                } else {
                    return String.format(TicketApplication.getStr(R.string.online_cash_coupon_with_limitValue_discount_type_desc), TicketApplication.getStr(R.string.money) + centsToYuan(limitValueInt));
                }
            default:
                return "";
        }
    }

    /**
     * Divides as a double, so 1999 cents becomes 19.99 rather than 19.
     */
    private double centsToYuan(int limitValueInt) {
        return (double) limitValueInt / 100;
    }

    /**
     * Only reached through the CASH_COUPON branch, which getOnlineCouponType can yield only when
     * mo is non-null; limitValue must hold an integer string.
     */
    private int getLimitValueInt() {
        return Integer.valueOf(mo.limitValue);
    }

    public String getUseType() {
        // 使用范围：影票、卖品
        return mo != null ? mo.useType : "";
    }

    /**
     * Maps "TICKET" and "GOODS" to scope labels and returns an empty string for a missing model,
     * an empty useType or any other value.
     */
    public String getUseTypeDesc() {
        if (mo == null || !StringUtil.isNotEmpty(mo.useType)) {
            return "";
        }
        // 使用范围：影票、卖品
        String useType = mo.useType;
        switch (useType) {
            case "TICKET":
                return TicketApplication.getStr(R.string.ticket);
            case "GOODS":
                return TicketApplication.getStr(R.string.goods);
            default:
                return "";
        }
    }

    /**
     * Formats start and expiry as a yyyy/MM/dd range joined by "-". Only expireTime is checked for
     * emptiness, so startTime must also hold a numeric timestamp.
     */
    public String getExpireTime() {
        if (mo == null || StringUtil.isNullOrEmpty(mo.expireTime)) {
            return "";
        }

        return DateUtil.formatTime(Long.valueOf(mo.startTime), "yyyy/MM/dd") + "-" + DateUtil.formatTime(Long.valueOf(mo.expireTime), "yyyy/MM/dd");
    }

    public String getCinemaName() {
        if (mo != null) {
            return mo.cinemaName;
        }
        return null;
    }

    public String getUsePolicyDesc() {
        return mo != null ? mo.usePolicyDesc : null;
    }

    /**
     * The default cannot-use reason is returned only when there is no model; with a model,
     * mo.warning is returned even when it is empty, which hasWarning checks separately.
     */
    public String getWarning() {
        if (mo != null) {
            return mo.warning;
        }
        return TicketApplication.getStr(R.string.online_coupon_cant_use_reason);
    }

    /**
     * 在线券状态：已锁定：LOCKED，已核销：USEED，作废：CANCEL，失效：NOTACTIVI，已过期：EXPIRED，可用：USEFUL
     */
    public String getState() {
        if (mo == null) {
            return "";
        }

        // mo.state must be non-null here, since switching on a null String throws; "USEFUL" and
        // unknown codes both yield an empty label.
        switch (mo.state) {
            case "LOCKED":
                return "已锁定";
            case "USEED":
                return "已核销";
            case "CANCEL":
                return "作废";
            case "NOTACTIVI":
                return "失效";
            case "USEFUL":
                return "";
            case "EXPIRED":
                return "已过期";
            default:
                return "";
        }
    }

    /**
     * 在线券状态：已锁定：LOCKED，已核销：USEED，作废：CANCEL，失效：NOTACTIVI，已过期：EXPIRED，可用：USEFUL
     */
    public Boolean canUse() {
        if (mo == null || StringUtil.isNullOrEmpty(mo.state)) {
            return false;
        }

        switch (mo.state) {
            case "LOCKED":
                return false;
            case "USEED":
                return false;
            case "CANCEL":
                return false;
            case "NOTACTIVI":
                return false;
            case "USEFUL":
                return true;
            case "EXPIRED":
                return false;
            default:
                return false;
        }
    }

    /**
     * LOCKED、USEED、CANCEL、NOTACTIVI表示已使用
     */
    public boolean hasUsed() {
        if (mo != null && !StringUtil.isNullOrEmpty(mo.state)) {
            switch (mo.state) {
                //优惠券已锁定
                case "LOCKED":
                //作废
                case "CANCEL":
                //失效
                case "NOTACTIVI":
                //已核销
                case "USEED":
                    return true;
                default:
                    return false;
            }
        }
        return false;
    }

    /**
     * EXPIRED表示已过期
     */
    public boolean isExpire() {
        return mo != null && "EXPIRED".equals(mo.state);
    }

    public boolean getIsNewAdded() {
        return this.isNewAdded;
    }

    public void setIsNewAdded(boolean isNewAdded) {
        this.isNewAdded = isNewAdded;
    }

    /**
     * 有效期是否小于等于72小时
     */
    private boolean isExpiringSoon() {

        long endTime = -1;
        try {
            endTime = Long.parseLong(mo != null ? mo.expireTime : "0");
        } catch (Exception ignored) {
        }

        long s = DateUtil.getRemainingSeconds(endTime);

        return s <= SEVENTY_TWO_HOUR;
    }

    public boolean getHasPolicyDesc() {
        // True when the model's policyDesc is non-empty according to AppUtils.
        return !AppUtils.getInstance().isEmpty(getPolicyDesc());
    }

    public boolean isIllegalOnlineCoupon() {
        return illegalOnlineCoupon;
    }

    public void setIllegalOnlineCoupon(boolean illegalOnlineCoupon) {
        this.illegalOnlineCoupon = illegalOnlineCoupon;
    }

    public int getTypeInt() {
        return type;
    }

    public int getUseTypeInt() {
        return useType;
    }

    public String getDiscountDescribe() {
        // When the flavor config enables it, exchange vouchers overwrite the cached
        // discountDescribe with the coupon label; the overwrite stays in the field for later
        // calls.
        if (AppGlobals.flavorConfig.setOnlineCouponDescribe() && mo != null && !StringUtil.isNullOrEmpty(mo.couponType)) {
            if ("EXCHANGE_VOUCHER".equals(mo.couponType)) {
                discountDescribe = TicketApplication.getStr(R.string.coupon);
            }
        }
        return discountDescribe;
    }

    public String getPolicyDesc() {
        if (mo != null) {
            return mo.policyDesc;
        }
        return null;
    }

    public GoodVo getSelectGood() {
        return selectGood;
    }

    /**
     * Mirrors the chosen good's id into mo.selectGoodId so the model carries the selection; null
     * clears both the field and the id.
     */
    public void setSelectGood(GoodVo selectGood) {
        if (mo != null) {
            if (selectGood == null) {
                mo.selectGoodId = null;
            } else {
                mo.selectGoodId = selectGood.getGoodsId();
            }
        }
        this.selectGood = selectGood;
    }

    public String getGoodId() {
        // Returns null for a missing model, an empty goodsIdSet or the NOT_FILTER_GOOD marker;
        // otherwise it returns the first id only.
        if (mo == null || AppUtils.getInstance().isEmpty(mo.goodsIdSet) ||NOT_FILTER_GOOD.equals(mo.goodsIdSet.get(0))) {
            return null;
        }
        return mo.goodsIdSet.get(0);
    }

    public String getDiscountValue() {
        // showDiscountValue guarantees a model and a non-empty discountValue, which must parse as
        // integer cents before it is formatted as yuan.
        return showDiscountValue() ? StringUtil.formatFenAsYuan(Integer.parseInt(mo.discountValue)) : "";
    }

    public boolean showDiscountValue() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.discountValue);
    }

    public String getDiscountValueUnit() {
        // Only cash coupons get a leading minus sign before the currency symbol.
        return ("CASH_COUPON".equals(getOnlineCouponType()) ? "-" : "") + TicketBaseApplication.getStr(R.string.money);
    }

    public String getLimitValue() {
        return mo != null ? mo.limitValue : "";
    }

    /**
     * The remaining price is recomputed after every update, so mo.remainPriceLong stays in step
     * with mo.remainPrice.
     */
    public void setRemainPrice(String remainPrice) {
        if (mo != null) {
            mo.remainPrice = remainPrice;
        }
        updateRemainPrice();
    }

    public String getRemainPrice() {
        return mo != null ? mo.remainPrice : "";
    }

    public Long getDiscountPrice() {
        return this.discountPrice;
    }

    public void setDiscountPrice(Long discountPrice) {
        this.discountPrice = discountPrice;
    }

    /**
     * May return null if the setter has never been called, for example on a freshly constructed
     * instance.
     */
    public Long getOnlineCouponDiscountPrice() {
        return this.onlineCouponDiscountPrice;
    }

    public void setOnlineCouponDiscountPrice(Long onlineCouponDiscountPrice) {
        //为空或为-1时减免为0
        if (onlineCouponDiscountPrice != null && onlineCouponDiscountPrice != -1) {
            this.onlineCouponDiscountPrice = onlineCouponDiscountPrice;
        } else {
            this.onlineCouponDiscountPrice = 0L;
        }
    }

    //该在线券是否包结算费，true:包结算费，false:不包结算费
    public boolean getNeedToPayCost() {
        if (mo != null) {
            return mo.chargeFee;
        }
        return true;
    }

    //包价，为空时返回"0"
    public String getPolicyMoney() {
        String pricePolicy = null;
        // The value returned here is parsed back into a long by updateRemainPrice for ticket-scope
        // coupons.
        if (mo != null && mo.policyMoney != null) {
            pricePolicy = String.valueOf(mo.policyMoney);
        }
        return pricePolicy == null ? "0" : pricePolicy;
    }

    public void setSelectMoudle(boolean selectMoudle) {
        this.selectMoudle.set(selectMoudle);
    }

    public void setSeeDetail() {
        this.seeDetail.set(true);
    }

    /**
     * Only an isPrefer value of exactly "Y" counts; no model gives false.
     */
    public boolean isPrefer() {
        return mo != null ? "Y".equals(mo.isPrefer) : false;
    }

    /**
     * The currency symbol is sized with dimen z5 and the amount with the large price size; no
     * model or an empty discountValue returns an empty Spanny.
     */
    public Spanny getFormatDiscountValue() {
        Spanny totalPrice = new Spanny();
        if (mo == null || StringUtil.isNullOrEmpty(mo.discountValue)) {
            return totalPrice;
        }
        totalPrice.appendWithSpan(TicketBaseApplication.getStr(R.string.money), ColorUtil.getSizeSpan(R.dimen.z5));
        totalPrice.appendWithSpan(getDiscountValue(), ColorUtil.getSizeSpan(R.dimen.common_price_size_large));
        return totalPrice;
    }

    /**
     * Returns an empty Spanned without a model, null for exchange vouchers, and null when any step
     * throws, such as a non-numeric discountValue, so callers must handle null. Cash coupons get
     * the currency symbol in front of the amount.
     */
    public Spanned getFormatedPriceLabel() {
        if (mo == null) {
            return new SpannedString("");
        }
        try {
            if ("EXCHANGE_VOUCHER".equals(getOnlineCouponType())) {
                return null;
            }
            boolean showRmb = "CASH_COUPON".equals(getOnlineCouponType());
            String rmb = TicketBaseApplication.getStr(R.string.money);
            String price = StringUtil.formatFenAsYuan(Integer.parseInt(mo.discountValue));
            SpannableString priceString;
            AbsoluteSizeSpan rmbSizeSpan,priceSizeSpan;
            AppUtils util = AppUtils.getInstance();
            // Sizes are converted from dp to pixels because AbsoluteSizeSpan is given a pixel size
            // here: 26dp for the amount and 12dp for the symbol.
            priceSizeSpan = new AbsoluteSizeSpan(util.dp2px(26, TicketBaseApplication.getInstance()));
            rmbSizeSpan = new AbsoluteSizeSpan(util.dp2px(12, TicketBaseApplication.getInstance()));
            ForegroundColorSpan textColorSpan = new ForegroundColorSpan(TicketBaseApplication.getRes().getColor(R.color.main_text));
            if (showRmb) {
                priceString = new SpannableString(rmb + price);
                // The symbol covers offsets 0 to rmb.length(), and the amount covers the
                // characters that follow it to the end.
                priceString.setSpan(rmbSizeSpan, 0, rmb.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                priceString.setSpan(priceSizeSpan, rmb.length(), rmb.length() + price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            } else {
                priceString = new SpannableString(price);
                priceString.setSpan(priceSizeSpan, 0, price.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            // The text color span is applied after the size spans and covers the whole string in
            // either branch.
            priceString.setSpan(textColorSpan, 0, priceString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

            return priceString;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Bindable
    public Drawable getNewCouponBgDrawable() {
        if (mo == null) {
            return null;
        }
        int resId = getBgResId();

        //如果是选中界面并能容纳选择
        if (selectMoudle.get() ? selectEnable : !(hasUsed() || isExpire())) {
            //设置正常状态
        } else {
            //设置灰色
            resId = R.drawable.bg_circle_corner_coupon_other;
        }

        // Resource id 0 yields null rather than a resource lookup.
        return resId != 0 ? TicketBaseApplication.getDrawableRes(resId) : null;
    }

    /**
     * With a model present, getOnlineCouponType returns the raw non-empty couponType, so any
     * unrecognised string falls to the cannot-use image.
     */
    private int getBgResId() {
        int resId;
        switch (getOnlineCouponType()) {
            case "CASH_COUPON":
                //代金券
                resId = R.drawable.bg_circle_corner_coupon_cash;
                break;
            case "REPRICE_COUPON":
                //改价券
                resId = R.drawable.bg_circle_corner_coupon_price;
                break;
            case "EXCHANGE_VOUCHER":
                //兑换券
                resId = R.drawable.bg_circle_corner_coupon_exchange;
                break;
            case "OTHER_COUPON":
                //其他
                resId = R.drawable.bg_circle_corner_coupon_cash;
                break;
            default:
                resId = R.mipmap.image_bg_coupon_cant_use;
        }
        return resId;
    }

    @Bindable
    public Integer getMoneyTextColor() {
        //如果是选中界面并能容纳选择
        if (selectMoudle.get()) {
            if (!selectEnable) {
                return TicketApplication.getRes().getColor(R.color.t3);
            }
        } else if (hasUsed() || isExpire()) {
            return TicketApplication.getRes().getColor(R.color.t3);
        }
        return TicketApplication.getRes().getColor(R.color.color_money_text);
    }

    @Bindable
    public Integer getTextColor() {
        //如果是选中界面并能容纳选择
        if (selectMoudle.get()) {
            if (!selectEnable) {
                return TicketApplication.getRes().getColor(R.color.t3);
            }
        } else if (hasUsed() || isExpire()) {
            return TicketApplication.getRes().getColor(R.color.t3);
        }
        return TicketApplication.getRes().getColor(R.color.t1);
    }

    public OnlineCouponMo getMo() {
        return mo;
    }

    /**
     * 返回一个浅克隆
     */
    @Override
    public OnlineCouponVo clone() {
        OnlineCouponVo onlineCouponVo = new OnlineCouponVo(mo);
        onlineCouponVo.setDiscountPrice(getDiscountPrice());
        onlineCouponVo.setOnlineCouponDiscountPrice(getOnlineCouponDiscountPrice());
        onlineCouponVo.selected = this.selected;
        onlineCouponVo.cantUseAnyMore = this.cantUseAnyMore;
        onlineCouponVo.notUseOnlineCoupon = this.notUseOnlineCoupon;
        // setSelectGood also writes the good's id onto the shared model again, with the same
        // value.
        onlineCouponVo.setSelectGood(this.selectGood);
        //非法优惠券
        onlineCouponVo.setIllegalOnlineCoupon(this.illegalOnlineCoupon);
        return onlineCouponVo;
    }


    /**
     * This and the other suit-film, hall-tag, suit-time and cinema getters read mo directly, so
     * they need a model.
     */
    public boolean getHasSuitFilmNames() {
        return StringUtil.isNotEmpty(mo.suitFilmNames);
    }

    public Spanny getSuitFilmNamesSpanny() {
        Spanny spanny = new Spanny();
        if (getHasSuitFilmNames()) {
            spanny.appendWithSpan(mo.suitFilmNames, ColorUtil.getColorSpan(R.color.t2));
        }
        return spanny;
    }


    public boolean getHasSuitFilmVersions() {
        return StringUtil.isNotEmpty(mo.suitFilmVersions);
    }

    public String getSuitFilmVersions() {
        return mo.suitFilmVersions;
    }


    public boolean getHasSuitHallTags() {
        return StringUtil.isNotEmpty(mo.suitHallTags);
    }

    public String getSuitHallTags() {
        return mo.suitHallTags;
    }


    public boolean getHasSuitTime() {
        return StringUtil.isNotEmpty(mo.suitTime);
    }

    public String getSuitTime() {
        // An empty suitTime shows the no-limit text instead.
        return getHasSuitTime() ? mo.suitTime : TicketApplication.getStr(R.string.point_suit_time_nolimit);
    }


    public int getSuitCinemasCount() {
        // Counts the "|"-separated cinema ids, so three ids joined by "|" give 3; an empty string
        // gives 0.
        if (StringUtil.isNotEmpty(mo.suitCinemaLinkIds)) {
            return StringUtil.splitByDelimiter(mo.suitCinemaLinkIds, "|").length;
        }
        return 0;
    }

    public boolean getHasSuitCinemas() {
        return getSuitCinemasCount() > 0;
    }

    public String getSuitCinemaLinkIds() {
        return mo.suitCinemaLinkIds;
    }

    public boolean hasWarning() {
        return mo != null && StringUtil.isNotEmpty(mo.warning);
    }

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    @Override
    public int compareTo(@NonNull OnlineCouponVo o) {
        // The arguments are swapped so that true sorts first: a new coupon compared with an old
        // one gives Boolean.compare(false, true) = -1, placing the new coupon earlier.
        return Boolean.compare(o.isNewAdded, this.isNewAdded);
    }

    public boolean isOnlyOnlineUse() {
        // Defaults to true when there is no model or onlyOnlineUse is empty; only a non-empty
        // value other than "Y" gives false.
        return mo != null && !StringUtil.isNullOrEmpty(mo.onlyOnlineUse) ? "Y".equals(mo.onlyOnlineUse) : true;
    }

    public String getBirthdayShow() {
        // Only DAY_LIMIT and MONTH_LIMIT produce a tip; every other case returns null.
        if (mo != null && !StringUtil.isNullOrEmpty(mo.birthdayShow)) {
            String birthdayShow = mo.birthdayShow;
            switch (birthdayShow) {
                case DAY_LIMIT:
                    return TicketApplication.getStr(R.string.tips_day_limit);
                case MONTH_LIMIT:
                    return TicketApplication.getStr(R.string.tips_month_limit);
                default:
                    break;
            }
        }
        return null;
    }

    public String getCouponDesc() {
        if (mo != null && !StringUtil.isNullOrEmpty(mo.couponDesc)) {
            return mo.couponDesc;
        }
        return null;
    }

    public String getPolicyRemark() {
        if (mo != null && !StringUtil.isNullOrEmpty(mo.policyRemark)) {
            return mo.policyRemark;
        }
        return null;
    }

    /**
     * Always false, whatever the model holds.
     */
    public boolean getHasSuitGoods() {
        return false;
    }


    /**
     * Plain flag set by callers; nothing else in this class reads it.
     */
    private boolean last;
    public boolean isLast() {
        return last;
    }
    public void setLast(boolean last) {
        this.last = last;
    }

    private List<GoodSimpleVo> canUseGoods;

    public List<GoodSimpleVo> getCanUseGoods() {
        // Builds the list once from mo.canUseGood, wrapping each entry in a GoodSimpleVo.
        // Observable.from without a scheduler emits synchronously, so the list is filled before it
        // is returned. The cached list does not follow later changes to mo.canUseGood, and it
        // stays null while the source list is null or empty, so later calls check again.
        if (canUseGoods == null && mo.canUseGood != null && mo.canUseGood.size() > 0) {
            canUseGoods = new ArrayList<>(mo.canUseGood.size());
            Observable.from(mo.canUseGood).subscribe(new Action1<GoodSimpleMo>() {
                void addCanUseGood(GoodSimpleMo mo) {
                    canUseGoods.add(new GoodSimpleVo(mo));
                }

                @Override
                public void call(GoodSimpleMo goodSimpleMo) {
                    addCanUseGood(goodSimpleMo);
                }
            });
        }
        return canUseGoods;
    }

    public String getCanUseSessions() {
        // Joins the sessions with a full-width comma into the support sentence; for example, two
        // sessions A and B give 支持A，B使用.
        return mo != null && mo.canUseSessions != null && mo.canUseSessions.size() > 0 ? String.format("支持%s使用", StringUtil.joinWithSeparator(mo.canUseSessions, '，')) : "";
    }

    /**
     * 72 × 60 × 60 = 259200, the limit isExpiringSoon compares remaining seconds against.
     */
    private final long SEVENTY_TWO_HOUR = 72 * 60 * 60;

    // 作废、失效、过期为灰色，否则影票橙色、卖品紫色、其他灰色
    int getColorStyle() {
        // Needs a model with a non-null state. "LOCKED" and "USEED" are not treated as invalid
        // here, unlike in hasUsed, so those coupons keep their scope color.
        String state = mo.state;
        boolean isInvalid;
        switch (state) {
            case "NOTACTIVI":
            case "EXPIRED":
            case "CANCEL":
                isInvalid = true;
                break;
            default:
                isInvalid = false;
        }
        if (isInvalid) {
            return gray;
        }
        // Switches on the parsed integer useType, so only "1" or "2" strings give orange or
        // purple, and everything else is gray.
        switch (useType) {
            case USE_TYPE_TICKET :
                return orange ;
            case USE_TYPE_GOODS:
                return purple;
            default:
                return gray;
        }
    }

    public Drawable rightDrawable() {
        return TicketBaseApplication.getDrawableRes(R.mipmap.coupon_right);
    }

    /**
     * Cash coupons use the hui images and exchange or reprice coupons use the dui images; each is
     * the available variant only when the state is "USEFUL". Other types, and a missing model, get
     * the available hui image.
     */
    public Drawable getCouponBgDrawable() {
        if (mo == null) {
            //默认为可用背景
            return TicketBaseApplication.getDrawableRes(R.mipmap.coupon_hui_available);
        }
        int resId_coupon;
        switch (getOnlineCouponType()) {
            case "CASH_COUPON":
                //代金券
                resId_coupon = "USEFUL".equals(mo.state) ? R.mipmap.coupon_hui_available
                        : R.mipmap.coupon_hui_unavailable;
                break;
            case "EXCHANGE_VOUCHER":
            case "REPRICE_COUPON":
                //兑换券或改价券
                resId_coupon = "USEFUL".equals(mo.state) ? R.mipmap.coupon_dui_available
                        : R.mipmap.coupon_dui_unavailable;
                break;
            default:
                //默认为可用背景
                resId_coupon = R.mipmap.coupon_hui_available;
        }

        return resId_coupon != 0 ? TicketBaseApplication.getDrawableRes(resId_coupon) : null;
    }

    public Drawable middleDrawable() {

        int resId;

        // getColorStyle returns only orange, purple or gray, so the default branch and its null
        // result are never reached from here.
        switch (getColorStyle()) {
            case orange:
                resId = R.mipmap.orange_coupon_middle;
                break;
            case purple:
                resId = R.mipmap.purple_coupon_middle;
                break;
            case gray:
                resId = R.mipmap.gray_coupon_middle;
                break;
            default:
                resId = 0;
        }

        return resId != 0 ? TicketBaseApplication.getDrawableRes(resId) : null;
    }

    public Drawable leftDrawable() {
        int resId;

        // Same color-to-image mapping as middleDrawable, using the left-edge images.
        switch (getColorStyle()) {
            case orange:
                resId = R.mipmap.orange_coupon_left;
                break;
            case purple:
                resId = R.mipmap.purple_coupon_left;
                break;
            case gray:
                resId = R.mipmap.gray_coupon_left;
                break;
            default:
                resId = 0;
        }

        return resId != 0 ? TicketBaseApplication.getDrawableRes(resId) : null;
    }
}
