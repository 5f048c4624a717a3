/*
 * Prepares one PromotionMo for display as a name plus a negative discount line. The constructor
 * builds both values once. The public setters let callers replace them, for example with styled
 * text.
 */
package com.quanonix.ticket.app.presenter.vModel;

import android.text.SpannedString;

import com.quanonix.ticket.R;
import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.biz.model.PromotionMo;
import com.quanonix.ticket.common.base.TicketBaseApplication;
import com.quanonix.ticket.common.util.StringUtil;

public class PromotionVo extends BaseVo<PromotionMo> {

    /**
     * Defaults to an empty span so the view never sees null, even when the model is null.
     */
    public SpannedString promotionName = new SpannedString("");

    public String discountAmount;

    public void setPromotionName(SpannedString promotionName) {
        this.promotionName = promotionName;
    }

    public void setDiscountAmount(String discountAmount) {
        this.discountAmount = discountAmount;
    }

    public PromotionVo(PromotionMo mo) {
        super(mo);
        if (mo != null) {
            promotionName = new SpannedString(mo.promotionName == null ? "" : mo.promotionName);
            if (!StringUtil.isNullOrEmpty(mo.discountAmount)) {
                // For a discount of "5", gives "-", the money symbol, a space, then "5" as
                // formatted by formatAmountOrEmpty. An empty discount leaves the field null.
                discountAmount = "-" + TicketBaseApplication.getStr(R.string.money) + " " +NumberFormatHelper.getInstance().formatAmountOrEmpty( mo.discountAmount);
            }
        }
    }

    public SpannedString getPromotionName() {
        return promotionName;
    }

    public String getDiscountAmount() {
        // Turns a null or empty discount into "" for display.
        return StringUtil.isNullOrEmpty(discountAmount) ? "" : discountAmount;
    }
}
