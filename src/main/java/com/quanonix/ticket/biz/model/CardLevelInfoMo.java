/*
 * Holds a member's card level state: growth values, current and next level ids, rights for both
 * levels and the level rules; several fields start with non-null defaults so an unfilled instance
 * still prints readable values.
 */
package com.quanonix.ticket.biz.model;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardLevelInfoMo extends BaseMo implements Serializable {
    /**
     * accountId and nextPercentage start as non-null strings, unlike growthDisplayName and
     * levelName, which stay null until assigned.
     */
    public String accountId = "";
    public List<CardLevelRightsInfo> currentRights = new ArrayList();
    public int growth;
    public String growthDisplayName;
    public int levelExpiredDays;
    public int levelId;
    public List<CardLevelRulesInfo> levelRulesInfos = new ArrayList();
    public String levelName;
    /**
     * levelCode starts as V0, so an instance that was never filled still reports a level code
     * instead of null.
     */
    public String levelCode = "V0";
    public int nextLevelId;
    /**
     * The percentage is stored as text with default "0"; this class never converts it to a number.
     */
    public String nextPercentage = "0";
    public List<CardLevelRightsInfo> nextRights = new ArrayList();
    public int offsetGrowth;

    @Override
    public String toString() {
        return "CardLevelInfoMo{accountId='" + this.accountId + '\'' + ", growth=" + this.growth + ", growthDisplayName='" + this.growthDisplayName + '\'' + ", levelId=" + this.levelId + ", nextLevelId=" + this.nextLevelId + ", levelCode='" + this.levelCode + '\'' + ", levelName='" + this.levelName + '\'' + ", nextPercentage='" + this.nextPercentage + '\'' + ", offsetGrowth=" + this.offsetGrowth + ", currentRights=" + this.currentRights + ", nextRights=" + this.nextRights + ", levelRulesInfos=" + this.levelRulesInfos + ", levelExpiredDays=" + this.levelExpiredDays + '}';
    }
}
