/*
 * Exposes a PrivilegeTagSimpleMo's tag texts and minimum price for display. The text getters
 * return "" when the model or the field is null or empty.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.app.presenter.helper.NumberFormatHelper;
import com.quanonix.ticket.biz.model.PrivilegeTagSimpleMo;
import com.quanonix.ticket.common.util.StringUtil;

import java.io.Serializable;

public class PrivilegeTagSimpleVo extends BaseVo<PrivilegeTagSimpleMo> implements Serializable{

    public PrivilegeTagSimpleVo(PrivilegeTagSimpleMo mo) {
        super(mo);
    }

    public String getTag() {
        if (mo != null && !StringUtil.isNullOrEmpty(mo.tag)) {
            return mo.tag;
        }
        return "";
    }

    public String getDescription() {
        if (mo != null && !StringUtil.isNullOrEmpty(mo.description)) {
            return mo.description;
        }
        return "";
    }

    public String getShortActivityTag() {
        if (mo != null && !StringUtil.isNullOrEmpty(mo.shortActivityTag)) {
            return mo.shortActivityTag;
        }
        return "";
    }
    public String getMinPrice(){
        // Unlike the text getters, this reads mo without a null check and leaves empty handling to
        // formatAmountOrEmpty.
        return NumberFormatHelper.getInstance().formatAmountOrEmpty(mo.minPrice);
    }
}
