/*
 * Holds one account's level state: current and next level ids and names, growth figures, level
 * rules and member rights.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class AccountLevelMo extends BaseMo implements Serializable {
    public int growth;
    public String growthDisplayName;
    public String levelCode;
    public int levelExpiredDays;
    public int levelId;
    public String levelName;
    /**
     * Each CardLevelRulesInfo nests its own CardLevelRightsInfo list, so rights can appear per
     * rule as well as in memberRightsInfoList.
     */
    public List<CardLevelRulesInfo> levelRulesInfos;
    public String levelStatus;
    public List<CardLevelRightsInfo> memberRightsInfoList;
    public int nextLevelId;
    public String nextLevelName;
    public String nextPercentage;
    public int offsetGrowth;
}
