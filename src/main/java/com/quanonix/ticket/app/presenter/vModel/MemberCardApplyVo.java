/*
 * Holds the fields of a member-card application as public, serializable values, and its getters
 * turn null or empty fields into "" so views can bind them without null checks. The amount getters
 * put the money string resource in front of the value formatted by NumberFormatHelper. The card
 * type label is resolved at runtime from a string resource whose name is built from chargeFlg.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;

public class MemberCardApplyVo implements Serializable {
    public String cinemaLinkId;
    public String gradeId;
    public String gradeDesc;
    public String chargeFlg;
    public String totalPrice;
    public String pass;
    public String cardMobile;
    public String idCardNo;
    public String memberName;
    public String cardCost;
    public String memberShip;
    public String minChargeAmount;
    public String valiDate;
    public String cardNumber;
    /**
     * consumeTimes is the only non-String field, so getConsumeTimes converts it with
     * String.valueOf: 3 becomes "3", and null becomes "".
     */
    public Integer consumeTimes;
    public String usePolicyId;
    public String cinemaName;

    public String getCinemaLinkId() {
        return !StringUtil.isNullOrEmpty(cinemaLinkId) ? cinemaLinkId : "";
    }

    public String getCinemaName() {
        return !StringUtil.isNullOrEmpty(cinemaName) ? cinemaName : "";
    }

    public String getGradeId() {
        return !StringUtil.isNullOrEmpty(gradeId) ? gradeId : "";
    }

    public String getGradeDesc() {
        return !StringUtil.isNullOrEmpty(gradeDesc) ? gradeDesc : "";
    }

    /**
     * 会员卡类型展示名称（按 chargeFlg 查找字符串资源）
     */
    public String getMemberCardType() {
        if (!StringUtil.isNullOrEmpty(chargeFlg)) {
            // The resource name is assembled at runtime, so chargeFlg "ABC" looks up the string
            // tv_card_type_abc in the app package. getIdentifier returns 0 when no such resource
            // exists, and the method then falls through to "". Because nothing references these
            // resources at compile time, renaming one silently empties the label.
            int resId = TicketBaseApplication.getRes().getIdentifier("tv_card_type_" + chargeFlg.toLowerCase(), "string", TicketBaseApplication.getInstance().getPackageName());
            if (resId != 0) {
                return TicketBaseApplication.getStr(resId);
            }
        }

        return "";
    }

    public String getTotalPrice() {
        // An empty amount yields "" rather than a bare currency symbol. Otherwise the result is
        // the money string resource followed by whatever formatAmountOrEmpty returns for the raw
        // text.
        return !StringUtil.isNullOrEmpty(totalPrice) ? TicketBaseApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatAmountOrEmpty(totalPrice) : "";
    }

    public String getPass() {
        return !StringUtil.isNullOrEmpty(pass) ? pass : "";
    }

    public String getCardMobile() {
        return !StringUtil.isNullOrEmpty(cardMobile) ? cardMobile : "";
    }

    public String getIdCardNo() {
        return !StringUtil.isNullOrEmpty(idCardNo) ? idCardNo : "";
    }

    public String getMemberName() {
        return !StringUtil.isNullOrEmpty(memberName) ? memberName : "";
    }

    public String getCardCost() {
        // Uses the same pattern as getTotalPrice: "" when empty, otherwise the money string plus
        // the formatted amount.
        return !StringUtil.isNullOrEmpty(cardCost) ? TicketBaseApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatAmountOrEmpty(cardCost) : "";
    }

    public String getMemberShip() {
        // Same pattern as getTotalPrice, applied to memberShip.
        return !StringUtil.isNullOrEmpty(memberShip) ? TicketBaseApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatAmountOrEmpty(memberShip) : "";
    }

    public String getMinChargeAmount() {
        // Same pattern as getTotalPrice, applied to minChargeAmount.
        return !StringUtil.isNullOrEmpty(minChargeAmount) ? TicketBaseApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatAmountOrEmpty(minChargeAmount) : "";
    }

    public String getValiDate() {
        return !StringUtil.isNullOrEmpty(valiDate) ? valiDate : "";
    }

    public String getCardNumber() {
        return !StringUtil.isNullOrEmpty(cardNumber) ? cardNumber : "";
    }

    public String getConsumeTimes() {
        return consumeTimes != null ? String.valueOf(consumeTimes) : "";
    }

    public String getUsePolicyId() {
        return !StringUtil.isNullOrEmpty(usePolicyId) ? usePolicyId : "";
    }
}
