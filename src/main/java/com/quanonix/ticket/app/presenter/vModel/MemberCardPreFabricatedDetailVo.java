/*
 * Presents one card-opening rule model to data binding as display strings, returning an empty
 * string when the model is null. The plain getters pass fields through. The text getters put the
 * localized money string in front of an amount formatted by NumberFormatHelper.
 */
package com.quanonix.ticket.app.presenter.vModel;

import androidx.databinding.BaseObservable;
import androidx.databinding.Bindable;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.biz.model.MemberCardPreFabricatedDetailMo;
import com.quanonix.ticket.common.util.StringUtil;

/**
 * 会员卡开卡规则
 */
public class MemberCardPreFabricatedDetailVo extends BaseObservable {

    private MemberCardPreFabricatedDetailMo detail;

    public MemberCardPreFabricatedDetailVo(MemberCardPreFabricatedDetailMo detail) {
        this.detail = detail;
    }

    public String getValidDate() {
        // A null or empty validDate is turned into an empty string here, and the other guarded
        // getters below do the same.
        return detail != null && !StringUtil.isNullOrEmpty(detail.validDate) ? detail.validDate : "";
    }

    public String getCardCost() {
        // Unlike getValidDate, this returns the field unchanged when detail exists, so a null
        // cardCost comes back as null rather than an empty string. getMembershipFee and
        // getMinInAmt work the same way.
        return detail != null ? detail.cardCost : "";
    }

    @Bindable
    public String getCardCostText() {

        // An empty or null cost gives an empty string, so a bare currency label is never shown.
        // The same rule holds for the membership fee and minimum top-up text below.
        return detail != null && !StringUtil.isNullOrEmpty(detail.cardCost) ? TicketApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatAmountOrEmpty(detail.cardCost) : "";
    }

    public String getMembershipFee() {
        return detail != null ? detail.membershipFee : "";
    }

    @Bindable
    public String getMembershipFeeText() {

        return detail != null && !StringUtil.isNullOrEmpty(detail.membershipFee) ? TicketApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatAmountOrEmpty(detail.membershipFee) : "";
    }

    public String getMinInAmt() {
        return detail != null ? detail.minInAmt : "";
    }

    @Bindable
    public String getMinInAmtText() {
        return detail != null && !StringUtil.isNullOrEmpty(detail.minInAmt) ? TicketApplication.getStr(R.string.money) + NumberFormatHelper.getInstance().formatAmountOrEmpty(detail.minInAmt) : "";
    }

    public String getChargeFlg() {
        return detail != null && !StringUtil.isNullOrEmpty(detail.chargeFlg) ? detail.chargeFlg : "";
    }

    public String getCardNumber() {
        return detail != null && !StringUtil.isNullOrEmpty(detail.cardNumber) ? detail.cardNumber : "";
    }

    public String getUsePolicyId() {
        return detail != null && !StringUtil.isNullOrEmpty(detail.usePolicyId) ? detail.usePolicyId : "";
    }


}
