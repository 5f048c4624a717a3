/*
 * Holds the full level ladder as CardLevelRulesInfo entries, the growth rules as AccountGrowthRule
 * entries, and two description texts.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class AccountLevelRuleMo extends BaseMo implements Serializable {
    public List<CardLevelRulesInfo> allLevels;
    public String growthDesc;
    public List<AccountGrowthRule> growthRules;
    public String memberDesc;
}
