/*
 * Adapts the membership level rules response into two lists of view objects, built once in the
 * constructor in the model's order. Growth rules become AccountGrowthRuleVo items and levels
 * become AccountLevelInfo items. With a null model or empty source lists, the matching list stays
 * empty rather than null. The two description getters fall back to empty text.
 */
package com.quanonix.ticket.app.presenter.vModel;

import com.quanonix.ticket.biz.model.AccountGrowthRule;
import com.quanonix.ticket.biz.model.AccountLevelRuleMo;
import com.quanonix.ticket.biz.model.CardLevelRulesInfo;
import com.quanonix.ticket.common.util.AppUtils;
import com.quanonix.ticket.common.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

public class AccountLevelRuleVo extends BaseVo<AccountLevelRuleMo> {
    private List<AccountLevelInfo> accountLevelRuleVos = new ArrayList<>();
    private List<AccountGrowthRuleVo> accountGrowthRuleVos = new ArrayList<>();

    public AccountLevelRuleVo(AccountLevelRuleMo accountLevelRuleMo) {
        super(accountLevelRuleMo);
        if (accountLevelRuleMo != null) {
            if (!AppUtils.getInstance().isEmpty(accountLevelRuleMo.growthRules)) {
                for (AccountGrowthRule growthRuleMo : accountLevelRuleMo.growthRules) {
                    accountGrowthRuleVos.add(new AccountGrowthRuleVo(growthRuleMo));
                }
            }

            if (!AppUtils.getInstance().isEmpty(accountLevelRuleMo.allLevels)) {
                for (CardLevelRulesInfo cardLevelRulesInfo : accountLevelRuleMo.allLevels) {
                    accountLevelRuleVos.add(new AccountLevelInfo(cardLevelRulesInfo));
                }
            }
        }
    }

    public String getMemberDesc() {
        return (mo != null && !StringUtil.isNullOrEmpty(mo.memberDesc)) ? mo.memberDesc : "";
    }

    public List<AccountGrowthRuleVo> getGrowthRules() {
        return accountGrowthRuleVos;
    }

    public String getGrowthDesc() {
        return (mo != null && !StringUtil.isNullOrEmpty(mo.growthDesc)) ? mo.growthDesc : "";
    }

    public List<AccountLevelInfo> getAllLevels() {
        // Returns the internal list itself, so flags a caller sets on its AccountLevelInfo items,
        // such as first, last or reached level, are seen by later readers of this Vo.
        return accountLevelRuleVos;
    }
}
