/*
 * Wraps a member card model for display. Each constructor that gets a model runs initCardInfo,
 * which turns the raw balance, discount, validity, credit and activity data into strings and lists
 * that are ready to show, and then builds the cinema list. The getters read either those cached
 * values or the model itself, and most of them fall back to empty text or a default when there is
 * no model. Text, image ids and colors are found at runtime by building resource names from status
 * or type codes. Some values, such as the password-expiry flag, depend on setters being called in
 * the right order.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.text.SpannableString;
import android.text.Spanned;

import androidx.databinding.ObservableBoolean;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.MemberCardHelper;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.app.ui.adapter2.ColorUtil;
import com.quanonix.ticket.biz.model.CardActivityMo;
import com.quanonix.ticket.biz.model.CinemaMo;
import com.quanonix.ticket.biz.model.MemberCardMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.login.LoginManager;
import com.quanonix.ticket.common.login.model.AccountMo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.DateUtil;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * BaseVo holds the wrapped model in mo, which every getter reads; instances built with the
 * no-argument constructor have a null mo.
 */
public class MemberCardVo extends BaseVo<MemberCardMo> {
    public static final String USERNAME = "USERNAME";
    public static final String BIRTHDAY = "BIRTHDAY";
    public static final String CERTIFICATE = "CERTIFICATE";

    /**
     * BASE_MONEY is the fallback step returned by getAmtStrp when there is no model;
     * String.valueOf on this float yields "5000.0", not "5000".
     */
    public static final float BASE_LEVLE = 5000;
    public static final float BASE_MONEY = 5000;
    public static final int NORMAL_CARD = 100;
    public static final int NOT_USE_CARD = 101;
    public static final int COUNT = 401;
    public static final int MONEY = 403;
    public static final String MEMBERBERCARD_NEED_REINPUTPSW = "MEMBERBERCARD_NEED_REINPUTPSW";
    public static final String FREEZE = "D";//冻结
    public static final String CCARD = "C";//挂失
    public static final String OUTDATE = "T";//过期
    public static final int NOT_USE_COMMERTIMES = -1;
    public static final int NOT_SHOW_BUY_CARD = -1;//不展示购卡入口
    private static final String TOP_NOT_ACTIVATE = "top_not_activate";
    public static final String RIGHTSCARD = "A";
    public static final String TICKET_GOODS = "TICKET_GOODS";
    public static final String TICKET = "TICKET";
    public static final String GOODS = "GOODS";
    public static final String NONE = "NONE";
    public static final String STEP = "step";
    public static final String MULTIPLE = "multiple";
    public static final String POINTCARD = "pointsconsume";
    public static final String CATNT_RECHARGE = "N";
    public static final String CAN_RECHARGE = "Y";
    public static final String CHANNEL_DISCOUNT_DISABLE = "CNF";
    public static final int POINT = 402;
    public static final int PASS_WRONG = 2206;
    public static final int PASS_INVALID = 2260;
    public static final String GIFTCARD = "G";
    public static final String STORECARD = "V";
    public static final String COUNTCARD = "T";
    public static final String NOTACTIVATE = "UA";
    public static final String ACTIVATEFAIL = "AF";
    /**
     * Day window passed to DateUtil.isWithinDays in initCardStatusRight, which picks the
     * right-hand status image for cards whose validDate falls within it.
     */
    public static final int NEARLY_OUT_DATE = 15;

    /**
     * 影院列表
     */
    public List<CinemaVo> cinemas;
    /**
     * 展示余额
     */
    private String balance;
    /**
     * 剩余有效期
     */
    private String showValidDate;
    /**
     * 有效期或者过期时间
     */
    private String showExpireDate;
    /**
     * Set from outside through setRechargeMoney; it starts as an empty string, so
     * getRechargeMoneyStr can format it before any amount has been chosen.
     */
    private String rechargeMoney = "";
    /**
     * 该会员卡密码是否已失效
     */

    private boolean passIsUnExpired = false;

    /**
     * 通用码中选中 非会员卡点券
     */
    public boolean selected = false;
    /**
     * Only the no-argument constructor sets this to true, marking an entry that carries no card
     * data.
     */
    public boolean notUseMemberCardPoint = false;
    /**
     * Observable so that data-bound layouts redraw when the item's first or last position in a
     * list changes.
     */
    public ObservableBoolean isFirst = new ObservableBoolean(false);
    public ObservableBoolean isLast = new ObservableBoolean(false);
    /**
     * Both padding fields hold dimension resource ids, not pixel sizes, so the view must resolve
     * them.
     */
    public int roundPadding = R.dimen.common_padding_size_four;
    public int discoveryPadding = R.dimen.common_layout_height_zero;


    /**
     * Discount text made by initCardInfo, which divides optimalDiscount by ten.
     */
    private String discount;

    /**
     * 创卡费用
     */
    private String createAmt;
    /**
     * 活动列表中最低的档位金额
     */
    private int minLevelAmount;
    /**
     * The three activity flags turn true only when the matching model list is non-empty, and
     * isHasActivity ORs them together.
     */
    private Boolean hasActiveActivity = false;
    private Boolean hasActivity = false;
    private Boolean hasRechargeActivity = false;
    /**
     * The lists are created empty here and refilled by initCardInfo, so their getters never return
     * null.
     */
    private List<CardAcitivityVo> activityList = new ArrayList<>();
    private List<CardAcitivityVo> activeCardActivityList = new ArrayList<>();
    private List<CardAcitivityVo> rechargeCardActivityList = new ArrayList<>();
    public boolean showActivity = true;
    private boolean activityIsActive = true;


    /**
     * The card number as formatted by AppUtils.formatBankCard during initCardInfo.
     */
    public String showCardNumber;
    /**
     * 右侧状态背景图片
     */
    public int cardStatusRight;
    /**
     * 左侧状态背景图片
     */
    public int cardStatusLeft;
    /**
     * 卡底部文案
     */
    public String rightBottomText;
    /**
     * The three credit strings are set only when mo.credit is present; otherwise they stay null.
     */
    public String discountPrice;
    public String needToPayPrice;
    public String payPoints;

    /**
     * This reads cardType directly, whereas isRightCard goes through getGradeType, which falls
     * back to gradeType when cardType is null.
     */
    public boolean getIsRightsCard() {
        return RIGHTSCARD.equals
                (mo.cardType);
    }
    public void setPassword(String password) {
        mo.password = password;
    }

    /**
     * The base receives mo; copyExtraInfo then copies the extra details of mo1 into it, so
     * initCinemas reads the copied cinema list.
     */
    public MemberCardVo(MemberCardMo mo, MemberCardMo mo1) {
        // initCardInfo runs before copyExtraInfo. This order works because initCardInfo does not
        // read the copied fields, while initCinemas must run after the copy to see mo1's cinema
        // list.
        super(mo);
        this.mo = mo;
        initCardInfo();
        copyExtraInfo(mo1);
        initCinemas();

    }


    public MemberCardVo(MemberCardMo mo) {
        super(mo);
        initCardInfo();
        initCinemas();
    }

    /**
     * With no model, every mo-guarded getter returns its default, and initCardInfo and initCinemas
     * are not run.
     */
    public MemberCardVo() {
        super(null);
        notUseMemberCardPoint = true;
    }

    /**
     * Fills every cached display field from mo. A null model leaves them all at their defaults.
     */
    private void initCardInfo() {
        if (mo != null) {
            // A missing or invalid availableTime is clamped to 0 below. For example, -3 becomes 0
            // and is then passed to formatPrivilegeValue together with the card's upgrade code.
            int time = (int) NumberFormatHelper.getInstance().parseLongOrNegative(mo.availableTime);
            if (time <= 0) {
                time = 0;
            }
            balance = MemberCardHelper.getInstance().formatPrivilegeValue(mo.balance, time,
                    mo.pointDiscount, MemberCardHelper.getInstance().getCardUpgradeCode(mo));
            // The formatted balance is also written back into the model, so other code that holds
            // only the model sees the same text.
            mo.showBalance = balance;
            discount = NumberFormatHelper.getInstance().formatDivideByTen(mo.optimalDiscount);
            showValidDate = TicketApplication.getStr(R.string.long_time_effective);
            if (!StringUtil.isNullOrEmpty(mo.validDate)) {
                showValidDate = DateUtil.formatDateString(mo.validDate, "yyyy-MM-dd");
            }


            // The long-term text is kept when expireMonth is empty or "-1". Otherwise, a rights
            // card shows expireDay if it is positive and falls back to rechargeExpireDay, while
            // any other card shows expireMonth through the expire_month string.
            showExpireDate = TicketApplication.getStr(R.string.long_time_effective);
            if (!StringUtil.isNullOrEmpty(mo.expireMonth)) {
                if (String.valueOf(-1).equals(mo.expireMonth)) {
                    showExpireDate = TicketApplication.getStr(R.string.long_time_effective);
                } else {
                    if (isRightCard()) {
                        showExpireDate = TicketApplication.getStr(R.string.card_effective_months)
                                + (mo.expireDay > 0 ? getExpireDayDesc() : getRechargeExpireDayDesc());

                    } else {
                        showExpireDate = TicketApplication.getStr(R.string.card_effective_months)
                                + getExpireMonth();
                    }
                }
            }
            // Double.parseDouble throws on text that is not numeric. The exception is caught,
            // createAmt stays null, and getShowCreateAmt then shows "0".
            try {

                if (!StringUtil.isNullOrEmpty(getCreateAmt())) {
                    createAmt = NumberFormatHelper.getInstance().formatCentAmount(Double.parseDouble(getCreateAmt()));
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            if(mo.credit != null) {
                // The deductible amount is shown negated by prefixing "-", and both prices are
                // formatted with the MONEY code and zero time, so they render as money amounts.
                discountPrice = "-" + MemberCardHelper.getInstance().formatPrivilegeValue(mo.credit.deductiblePrice, 0, "", MONEY);
                needToPayPrice = MemberCardHelper.getInstance().formatPrivilegeValue(mo.credit.needToPayPrice, 0, "", MONEY);
                payPoints = TicketApplication.getInstance().getString(R.string.use) + NumberFormatHelper.getInstance().formatDecimal(mo.credit.payPoints) + TicketApplication.getInstance().getString(R.string.point);

            }
            showCardNumber = AppUtils.getInstance().formatBankCard(mo.cardNumber);
            if (!AppUtils.getInstance().isEmpty(mo.activityList)) {
                hasActivity = true;
                activityList.clear();
                for (CardActivityMo cardActivityMo : mo.activityList) {
                    CardAcitivityVo cardAcitivityVo = new CardAcitivityVo(cardActivityMo);
                    cardAcitivityVo.setActivityType("rechargeCard");
                    activityList.add(cardAcitivityVo);
                    // This keeps the smallest non-zero minimum level across all activities. For
                    // levels 0, 300 and 200: 0 is skipped, 300 is taken while minLevelAmount is
                    // still 0, and 200 replaces it because it is smaller, giving 200.
                    if (cardAcitivityVo.getMinLevelAmount() != 0 && (minLevelAmount == 0 || minLevelAmount > cardAcitivityVo.getMinLevelAmount())) {
                        minLevelAmount = cardAcitivityVo.getMinLevelAmount();
                    }
                }

            }

            // Activation activities are tagged "activeCard". Both the general list and the
            // recharge list are tagged "rechargeCard".
            if (!AppUtils.getInstance().isEmpty(mo.activeCardActivityList)) {
                hasActiveActivity = true;

                activeCardActivityList.clear();
                for (CardActivityMo cardActivityMo : mo.activeCardActivityList) {
                    CardAcitivityVo cardAcitivityVo = new CardAcitivityVo(cardActivityMo);
                    cardAcitivityVo.setActivityType("activeCard");
                    activeCardActivityList.add(cardAcitivityVo);
                }

            }

            if (!AppUtils.getInstance().isEmpty(mo.rechargeCardActivityList)) {
                hasRechargeActivity = true;

                rechargeCardActivityList.clear();
                for (CardActivityMo cardActivityMo : mo.rechargeCardActivityList) {
                    CardAcitivityVo cardAcitivityVo = new CardAcitivityVo(cardActivityMo);
                    cardAcitivityVo.setActivityType("rechargeCard");
                    rechargeCardActivityList.add(cardAcitivityVo);
                }

            }
            // The status images depend on cardStatus and validDate and are worked out last, after
            // the other fields are set.
            initCardStatusLeft();
            initCardStatusRight();

        }
    }


    /**
     * Copies only instruction, rights, agreement and cinema list from the second model. Nothing is
     * copied if either model is null.
     */
    private void copyExtraInfo(MemberCardMo mo1) {
        if (mo != null && mo1 != null) {
            mo.instruction = mo1.instruction;
            mo.cardLatinos = mo1.cardLatinos;
            mo.useAgreement = mo1.useAgreement;
            mo.cinemaList = mo1.cinemaList;
        }
    }

    /**
     * cinemas stays null when the model has no cinemas. Inside the loop, mo names the CinemaMo
     * element, not the card model.
     */
    private void initCinemas() {

        if (mo != null) {
            if (mo.cinemaList != null && mo.cinemaList.size() > 0) {
                cinemas = new ArrayList<>(mo.cinemaList.size());
                for (CinemaMo mo : mo.cinemaList) {
                    cinemas.add(new CinemaVo(mo));
                }
            }
        }
    }
    /**
     * Besides the left image, this sets the bottom action text: renew for rights cards, recharge
     * for all others.
     */
    public void initCardStatusLeft() {
        if(isRightCard()) {
            rightBottomText = TicketApplication.getStr(R.string.renew_member_card);
        } else {
            rightBottomText = TicketApplication.getStr(R.string.recharge);
        }

        if (mo != null && !StringUtil.isNullOrEmpty(mo.cardStatus)) {
            // The image is found by name from the lower-cased status, for example "D" looks up
            // mipmap card_status_left_d. A value of 0 means no such image exists.
            int id = TicketApplication.getRes().getIdentifier("card_status_left_" + mo.cardStatus.toLowerCase(), "mipmap", TicketApplication.getInstance().getPackageName());
            cardStatusLeft = id;
        } else {
            cardStatusLeft = 0;
        }
    }

    /**
     * Returns true when there is no model, so callers treat an empty entry as out of date.
     */
    public boolean getIsOutDate() {
        if (mo == null) {
            return true;
        }
        return OUTDATE.equals(mo.cardStatus);
    }

    /**
     * "UA" and "AF" get the normal image, and "D", "C" and "T" get the enable image. Any other
     * status gets the normal image only when validDate is within NEARLY_OUT_DATE days. If not, the
     * field keeps its previous value, which is 0 on a newly built object.
     */
    public void initCardStatusRight() {

        if (mo != null && !StringUtil.isNullOrEmpty(mo.cardStatus)) {

            if(ACTIVATEFAIL.equals(mo.cardStatus) || NOTACTIVATE.equals(mo.cardStatus)) {
                cardStatusRight = R.mipmap.card_status_right_normal;
            } else if (FREEZE.equals(mo.cardStatus) || CCARD.equals(mo.cardStatus) || getIsOutDate()) {
                cardStatusRight = R.mipmap.card_status_right_enable;
            } else {
                if(!StringUtil.isNullOrEmpty(mo.validDate) && DateUtil.isWithinDays(mo.validDate, NEARLY_OUT_DATE)) {
                    cardStatusRight = R.mipmap.card_status_right_normal;
                }
            }
        } else {
            cardStatusRight = 0;
        }
    }

    /**
     * getGradeType prefers cardType over gradeType, so a card counts as a rights card when the
     * preferred field equals "A".
     */
    public boolean isRightCard() {

        return RIGHTSCARD.equals(getGradeType());
    }

    public String getCardCinemaLinkId() {
        return mo != null ? mo.cinemaLinkId : "";
    }

    public String getCardCinemaLogo() {
        if (mo != null) {
            if (!StringUtil.isNullOrEmpty(mo.cardCinemaLogo)) {
                return mo.cardCinemaLogo;
            } else {
                return mo.cinemaLogo;
            }
        }
        return "";
    }

    public String getCardCinemaName() {
        return mo != null ? mo.cinemaName : "";
    }

    /**
     * Falls back to the cinema name when the card has no name of its own.
     */
    public String getCardName() {
        if (mo != null) {
            if ((!AppUtils.getInstance().isEmpty(mo.cardName))) {
                return mo.cardName;
            } else {
                return mo.cinemaName;
            }
        }
        return "";
    }
    /**
     * The name is written only when the model already has a non-empty cardName. A card whose
     * displayed name comes from the cinema is left unchanged.
     */
    public void setCardName(String name) {

        if (mo != null) {
            if ((!AppUtils.getInstance().isEmpty(mo.cardName))) {
                mo.cardName = name;
            }
        }
    }

    public String getCardNumber() {
        return mo != null ? mo.cardNumber : null;
    }

    public String getGradeId() {
        return mo != null ? mo.gradeId : "";
    }

    public String getDecription() {
        return mo != null ? mo.description : "";
    }

    public String getGradeDesc() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.gradeDesc) ? mo.gradeDesc : "";
    }

    public String getDiscount() {
        return discount;
    }

    public String getStatus() {
        return mo != null ? mo.cardStatus : "";
    }

    /**
     * Asks MemberCardHelper for a numeric code and looks up the string "card_type_<code>". An
     * empty string is returned when no such resource exists.
     */
    public String getCardTypeDesc() {
        int resId = MemberCardHelper.getInstance().getCardVoUpgradeCode(this);
        int stringResId = TicketApplication.getRes().getIdentifier("card_type_" + String.valueOf(resId), "string", TicketApplication.getInstance().getPackageName());
        if (stringResId != 0) {
            return TicketApplication.getStr(stringResId);
        }
        return "";
    }

    public String getCardType() {
        return mo != null ? mo.cardType : "";
    }

    /**
     * Defaults to "N", the CATNT_RECHARGE value, when there is no model.
     */
    public String getCanChargeFlg() {
        return mo != null ? mo.canChargeFlg : "N";
    }

    /**
     * Recharge needs both the "Y" flag and an activated card. A card with status "UA" or "AF"
     * cannot be recharged even when the flag is "Y".
     */
    public boolean getCanCharge() {
        return mo != null && CAN_RECHARGE.equals(mo.canChargeFlg) && getIsActivate();
    }

    public String getChargeFlg() {
        if (mo != null && !StringUtil.isNullOrEmpty(mo.chargeFlg)) {
            // The resource name is built from the lower-cased chargeFlg, for example "V" becomes
            // tv_card_type_v.
            int resId = TicketApplication.getRes().getIdentifier("tv_card_type_" + mo.chargeFlg.toLowerCase(), "string", TicketApplication.getInstance().getPackageName());
            if (resId != 0) {
                return TicketApplication.getStr(resId);
            }
        }
        return "";
    }

    public String getGradeType() {
        if (mo != null) {
            if (mo.cardType != null) {
                return mo.cardType;
            }
            return mo.gradeType;
        }
        return "";
    }

    public String getUpgradePolicyCd() {
        return mo != null ? mo.upgradePolicyCd : "";
    }

    public String getUsePolicyId() {

        return mo != null ? mo.usePolicyId : "";
    }

    public String getShowExpireDate() {
        return showExpireDate;
    }

    public String getShowValidate() {
        return showValidDate;
    }

    public String getMinInAmt() {
        // Prefers minInAmt and falls back to rechargeMin when minInAmt is empty.
        return mo != null ? (!StringUtil.isNullOrEmpty(mo.minInAmt) ? mo.minInAmt : mo.rechargeMin) : "";
    }

    public String getAddress() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.address) ? mo.address : "";
    }

    public String getBirthday() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.birthday) ? mo.birthday : "";
    }

    public String getEmail() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.email) ? mo.email : "";
    }

    public String getMobile() {

        return mo != null && !StringUtil.isNullOrEmpty(mo.cardMobile) ? mo.cardMobile : "";
    }

    public String getIdCard() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.idCard) ? mo.idCard : "";
    }

    public String getPreFabricatedCinema() {
        return mo != null ? mo.preFabricatedCinema : "";
    }

    public String getBalance() {
        return mo != null ? mo.balance : "";
    }

    public String getShowBalance() {
        return !StringUtil.isNullOrEmpty(balance) ? balance : "";
    }

    public int getConsumeTm() {
        return mo != null ? mo.consumeTm : 0;
    }

    public String getRechargeTm() {
        return mo != null ? mo.rechargeTm : "";
    }

    public String getAvailableTime() {
        return mo != null ? mo.availableTime : "";
    }

    public String getAccumulationIntegral() {
        return mo != null ? mo.accumulationPoints : "";
    }

    public String getUseAgreement() {
        String agreement = "";
        if (mo != null && StringUtil.isNotEmpty(mo.useAgreement)) {
            // Agreement entries are separated by '|' and joined with line breaks, so "a|b" becomes
            // "a\nb". Because split takes a regular expression, the pipe must be escaped.
            agreement = StringUtil.joinWithSeparator(Arrays.asList(mo.useAgreement.split("\\|")), '\n');
        }
        return agreement;
    }

    public String getConsumeIntegral() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.consumePoints) ? mo.consumePoints : "";
    }

    public String getCardUserName() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.cardUserName) ? mo.cardUserName : "";
    }

    public String getRechargeMoney() {
        return rechargeMoney;
    }
    /**
     * Currency symbol followed by the formatted rechargeMoney.
     */
    public String getRechargeMoneyStr() {
        return TicketApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatAmountOrEmpty(rechargeMoney);
    }

    public void setRechargeMoney(String rechargeMoney) {
        this.rechargeMoney = rechargeMoney;
    }

    public String getPointDiscount() {
        return mo != null ? mo.pointDiscount : "";
    }

    public String getPassword() {
        return mo != null ? mo.password : "";
    }

    public String getAmtStrp() {
        // Returns the model's amtStep as-is when there is a model, even if it is null.
        return mo != null ? (mo.amtStep) : String.valueOf(BASE_MONEY);
    }

    public String getIncrementalType() {
        return mo != null ? mo.incrementalType : "";
    }

    public boolean isPassIsUnExpired() {
        return passIsUnExpired;
    }
    /**
     * Shows "0" after the currency symbol when createAmt was never set or failed to parse.
     */
    public String getShowCreateAmt() {
        return TicketBaseApplication.getStr(R.string.money) + (!StringUtil.isNullOrEmpty(createAmt) ? createAmt : "0");
    }
    public String getCreateAmtSimple() {
        return !StringUtil.isNullOrEmpty(createAmt) ? createAmt : "0";
    }
    public String getCreateAmt() {
        return mo != null ? mo.createAmt : "";
    }
    public String getCardCost() {
        return mo != null ? mo.cardCost : null;
    }

    public String getChargeDescripe() {
        return mo.chargeDescripe;
    }

    /**
     * The stored value is whatever MemberCardHelper.updateReinputPswCard returns for the current
     * rememberPass and card number, so setRememberPass must be called first for its value to
     * count. It needs a non-null model.
     */
    public void setPassIsUnExpired(boolean passIsUnExpired) {
        this.passIsUnExpired = MemberCardHelper.getInstance().updateReinputPswCard(rememberPass, passIsUnExpired, mo.cardNumber);
    }

    public void setRememberPass(boolean rememberPass) {
        this.rememberPass = rememberPass;
    }

    public boolean isRememberPass() {
        return rememberPass;
    }

    /**
     * 是否记住密码
     */
    private boolean rememberPass = false;

    /**
     * Returns a color name, not a resource. Frozen, lost or out-of-date cards are gray, rights
     * cards are purple, and all other cards, including the empty entry, are red_orange.
     */
    public String getCardColor() {
        if (mo == null) {
            return "red_orange";
        }
        if (FREEZE.equals(mo.cardStatus) || CCARD.equals(mo.cardStatus) || getIsOutDate()) {
            return "gray";
        }
        if (isRightCard()) {
            return "purple";
        }
        return "red_orange";
    }

    public String getNeedToPay() {
        return mo != null && mo.credit != null ? mo.credit.needToPayPrice : null;
    }

    public String getCreditGoodsPrice() {
        return mo != null && mo.credit != null ? mo.credit.creditGoodsPrice : null;
    }

    /**
     * Returns true when there is no model, so only a real card without credit data reports false.
     */
    public boolean creditIsNotEmpty() {
        return mo == null || mo.credit != null;
    }
    public MemberCardMo getMo() {
        return mo;
    }

    public Boolean getCanMemberCardPay() {
        return mo != null ? mo.canMemberCardPay : false;
    }

    /**
     * Also true when there is no model, because getStatus then returns "", which matches neither
     * inactive code.
     */
    public boolean getIsActivate() {
        return  !NOTACTIVATE.equals(getStatus()) && !ACTIVATEFAIL.equals(getStatus());
    }

    /**
     * Compares the card status against "CNF".
     */
    private boolean isChannelDiscountDisabled() {
        return CHANNEL_DISCOUNT_DISABLE.equals(getStatus());
    }

    public String getShowGradeType() {
        // Looks up "tv_grade_type_<type>" and falls back to the tv_grade_type_v text when that
        // resource does not exist.
        int stringResId = TicketApplication.getRes().getIdentifier("tv_grade_type_" + getGradeType().toLowerCase(), "string", TicketApplication.getInstance().getPackageName());
        if (stringResId != 0) {
            return TicketApplication.getStr(stringResId);
        }
        return TicketApplication.getStr(R.string.tv_grade_type_v);
    }

    public int getGradeTypeColor() {
        // Same lookup scheme as getShowGradeType, but for colors, with color_grade_type_v as the
        // fallback.
        int colorResId = TicketApplication.getRes().getIdentifier("color_grade_type_" + getGradeType().toLowerCase(), "color", TicketApplication.getInstance().getPackageName());
        if (colorResId != 0) {
            return TicketApplication.getRes().getColor(colorResId);
        }
        return TicketApplication.getRes().getColor(R.color.color_grade_type_v);
    }

    public Boolean getFeeUncharge() {
        return mo != null && mo.feeUncharged != null ? mo.feeUncharged : false;
    }

    public String getFeeUnchargedProduct() {
        // Upper-cased, which matches the spelling of the TICKET_GOODS, TICKET, GOODS and NONE
        // constants. NONE is returned when the value is empty.
        return mo != null && !StringUtil.isNullOrEmpty(mo.feeUnchargedProduct) ? mo.feeUnchargedProduct.toUpperCase() : NONE;
    }

    public String getCardMobile() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.cardMobile) ? mo.cardMobile : "";
    }

    public boolean isNeedVaildCardMobile() {
        return mo != null ? mo.needVaildCardMobile : false;
    }



    /**
     * An inactive card gets the gray set-password hint, and a rights card with status "CNF" gets
     * the red not-supported text. Otherwise this returns null, and callers must handle that.
     */
    public Spanned getBottomText() {
        if (!getIsActivate()) {
            return ColorUtil.grayText(TicketApplication.getStr(R.string.member_card_set_password));
        }
        if (isRightCard() && isChannelDiscountDisabled()) {
            return ColorUtil.redText(TicketApplication.getStr(R.string.member_card_not_support_use));
        }
        return null;
    }

    public Spanned getDetailTopText() {
        if (!getIsActivate()) {
            return ColorUtil.grayText(TicketApplication.getStr(R.string.member_card_set_password));
        }
        if (isRightCard() && isChannelDiscountDisabled()) {
            return ColorUtil.redText(TicketApplication.getStr(R.string.member_card_not_support_use));
        }
        // Frozen and lost cards add a status message. Unlike the left image, the resource name
        // keeps the status in upper case, for example card_status_D.
        if (FREEZE.equals(getStatus()) || CCARD.equals(getStatus())) {
            int stringResId = TicketApplication.getRes().getIdentifier("card_status_" + getStatus(), "string", TicketApplication.getInstance().getPackageName());
            if (stringResId != 0) {
                return new SpannableString(new String(TicketApplication.getStr(R.string.card_status_info_message, TicketApplication.getStr(stringResId))));
            }
        }
        return null;
    }

    public String getInstruction() {
        // Falls back to the shared no-usage tip when the model has no instruction.
        String instruction = mo != null && !StringUtil.isNullOrEmpty(mo.instruction) ? mo.instruction :
                TicketBaseApplication.getStr(R.string.card_no_usage_tips);
        return instruction;
    }
    public List<String> getRights() {
        return mo.cardLatinos;
    }

    public String getRuleDesc() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.ruleDesc) ? mo.ruleDesc : "";
    }

    /**
     * Puts each '|'-separated agreement entry on its own line. Unlike getUseAgreement, this uses
     * literal replacement and returns "" only when the agreement is null.
     */
    public String userAgreements() {
        if (mo != null && mo.useAgreement != null) {
            return mo.useAgreement.replace("|", "\n");
        }
        return "";
    }

    public List<CinemaVo> getCinemas() {
        return cinemas;
    }

    public String getLeaseCode() {
        if (mo != null) {
            return mo.leaseCode;
        }
        return "";
    }

    public String getExpireMonth() {
        if (mo != null) {
            return TicketApplication.getStr(R.string.expire_month, mo.expireMonth);
        }
        return "";
    }

    public String getRenewDaysDesc(){
        if (mo != null) {
            return TicketApplication.getStr(R.string.renew_member_card)+ getRechargeExpireDayDesc();
        }
        return "";
    }

    /**
     * Fills expire_day with expireDay. getRechargeExpireDayDesc below fills it with
     * rechargeExpireDay instead.
     */
    public String getExpireDayDesc(){
        if (mo != null) {
            return TicketApplication.getStr(R.string.expire_day, mo.expireDay);
        }
        return "";
    }

    public String getRechargeExpireDayDesc(){
        if (mo != null) {
            return TicketApplication.getStr(R.string.expire_day, mo.rechargeExpireDay);
        }
        return "";
    }

    public Boolean isCurrentPayMethodFlag() {
        return mo.currentPayMethodFlag;
    }

    public Boolean isPayFlag() {
        return mo.payFlag;
    }

    public String invalidPayCause() {
        return mo.invalidPayCause;
    }

    /**
     * Returns the first general activity, or null when there are none.
     */
    public CardAcitivityVo getActivity() {
        if (activityList.size() > 0) {
            return activityList.get(0);
        }
        return null;
    }

    public Boolean isHasActivity() {
        return hasActivity || hasActiveActivity || hasRechargeActivity;
    }
    public Boolean isHasActiveActivity() {
        return hasActiveActivity;
    }
    public Boolean isHasRechargeActivity() {
        return hasRechargeActivity;
    }

    public List<CardAcitivityVo> getActivityList() {
        return activityList;
    }

    public List<CardAcitivityVo> getActiveCardActivityList() {
        return activeCardActivityList;
    }

    public List<CardAcitivityVo> getRechargeCardActivityList() {
        return rechargeCardActivityList;
    }
    public boolean isShowActivity() {
        return showActivity;
    }

    public void setShowActivity(boolean showActivity) {
        this.showActivity = showActivity;
    }

    public boolean isActivityIsActive() {
        return activityIsActive;
    }

    public void setActivityIsActive(boolean activityIsActive) {
        this.activityIsActive = activityIsActive;
    }

    /**
     * The fee counts only when it parses to a value above zero, so "0" or empty text means no fee.
     */
    public boolean getHasMemberShipFee() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.membershipFee)
                && NumberFormatHelper.getInstance().parseDoubleSafe(mo.membershipFee) > 0;
    }
    public String getMemberShipFee() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.membershipFee)
                ? mo.membershipFee : "";
    }
    /**
     * Appends "0" when there is no positive fee. Otherwise it appends the fee formatted by
     * formatCentAmount.
     */
    public String getMemberShipFeeWithUnit() {
       return TicketBaseApplication.getStr(R.string.money)
                + (getHasMemberShipFee() ? NumberFormatHelper.getInstance().formatCentAmount(
               NumberFormatHelper.getInstance().parseDoubleSafe(mo.membershipFee)
        ) : "0");
    }

    public String getMembershipFeeDesc() {
        if (!getHasMemberShipFee()) {
            return "";
        }
        return String.format(TicketApplication.getStr(R.string.mall_membershipFee),
                getMemberShipFeeWithUnit());
    }
    /**
     * Formats the integer from getPayAmt with formatCentAmount, and returns "0" if anything
     * throws.
     */
    public String getPayMoney() {
        try{
        double payAmt = getPayAmt();
        return NumberFormatHelper.getInstance().formatCentAmount(payAmt);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return String.valueOf(0);
    }
    /**
     * Adds the creation amount and the membership fee as integers, so createAmt "500" and
     * membershipFee "1000" give 1500. If either value is not an integer, or there is no model, the
     * exception is caught and 0 is returned.
     */
    public int getPayAmt() {
        try{
        int payAmt = 0;
        if (!AppUtils.getInstance().isEmpty(mo.createAmt)) {
            payAmt += Integer.valueOf(mo.createAmt);
        }
        if (getHasMemberShipFee()) {
            payAmt += Integer.valueOf(mo.membershipFee);
        }
        return payAmt;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return Integer.valueOf(0);
    }
    public String getPayMoneyWithUnit() {
        return TicketBaseApplication.getStr(R.string.money) + getPayMoney();
    }

    /**
     * Prefers the raw expireDate from the model and falls back to the display text built in
     * initCardInfo.
     */
    public String getExpireDate() {
        return mo != null && !StringUtil.isNullOrEmpty(mo.expireDate) ? mo.expireDate : showExpireDate;
    }

    public String getAfterRenewSuccessValidDate(){
        return getFormattedAfterRenewValidDate("yyyy/MM/dd");
    }

    /**
     * rechargeValidDate is treated as a timestamp. Callers pass different patterns, for example
     * "yyyy/MM/dd" for the success screen and "yyyy-MM-dd" for the description.
     */
    public String getFormattedAfterRenewValidDate(String formatStr){
        return  mo != null && mo.rechargeValidDate != null ?
                DateUtil.formatTimestamp(mo.rechargeValidDate, formatStr) : "";
    }

    public String getAfterRenewValidDateDesc(){
        return String.format(TicketApplication.getStr(R.string.member_card_after_renew_valid_date), getFormattedAfterRenewValidDate("yyyy-MM-dd"));
    }

    public ArrayList<String> getCardRequireList() {
        return mo != null ? mo.cardRequireList : null;
    }
    public int getMinLevelAmount() {
        return minLevelAmount;
    }

    /**
     * Returns false when no account is logged in. Otherwise it walks the card's required fields
     * and returns true at the first one missing from the account. For example, a list with
     * BIRTHDAY returns true when the account's birthday is 0 or less. Unknown codes are ignored.
     */
    public boolean hasNeedPerfectedPersonalInfo() {
        AccountMo currentAccount = LoginManager.getInstance().getCurrentAccount();
        if (currentAccount == null) {
            return false;
        }
        AccountVo currentAccountVo = new AccountVo(currentAccount);
        if (getCardRequireList() != null && getCardRequireList().size() > 0) {
            for (String s : getCardRequireList()) {
                switch (s) {
                    case USERNAME:
                        if (StringUtil.isNullOrEmpty(currentAccountVo.getRealName())) {
                            return true;
                        }
                        break;

                    case BIRTHDAY:
                        if (currentAccountVo.getBirthday() <= 0) {
                            return true;
                        }
                        break;

                    case CERTIFICATE:
                        if (StringUtil.isNullOrEmpty(currentAccountVo.getIdCardNo())) {
                            return true;
                        }
                        break;

                    default:
                        break;
                }
            }
        }
        return false;
    }
}
