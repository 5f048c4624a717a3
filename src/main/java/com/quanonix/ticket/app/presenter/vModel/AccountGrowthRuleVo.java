/*
 * Adapts a growth rule model for display. Each getter returns its field, or "--" when the model is
 * null or the field is null or empty, so a list row shows a placeholder instead of a blank.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.AccountGrowthRule;
import com.quanonix.ticket.common.util.StringUtil;

public class AccountGrowthRuleVo extends BaseVo<AccountGrowthRule> {

    public AccountGrowthRuleVo(AccountGrowthRule accountGrowthRuleMo) {
        super(accountGrowthRuleMo);
    }

    public String getGrowthType(){
        return (mo != null && !StringUtil.isNullOrEmpty(mo.growthType)) ? mo.growthType : "--";
    }

    public String getGrowthTypeDesc(){
        return (mo != null && !StringUtil.isNullOrEmpty(mo.growthTypeDesc)) ? mo.growthTypeDesc : "--";
    }

    public String getGrowthOpeartion(){
        return (mo != null && !StringUtil.isNullOrEmpty(mo.growthOpeartion)) ? mo.growthOpeartion : "--";
    }

    public String getGrowthScore(){
        return (mo != null && !StringUtil.isNullOrEmpty(mo.growthScore)) ? mo.growthScore : "--";
    }

    public String getGrowthDesc(){
        return (mo != null && !StringUtil.isNullOrEmpty(mo.growthDesc)) ? mo.growthDesc : "--";
    }
}
