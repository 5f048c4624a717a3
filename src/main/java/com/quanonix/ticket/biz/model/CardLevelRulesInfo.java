/*
 * Names a level by code and name and lists its CardLevelRightsInfo rights.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class CardLevelRulesInfo extends BaseMo implements Serializable {
    public String levelCode;
    public String levelName;
    public List<CardLevelRightsInfo> rights;
}
