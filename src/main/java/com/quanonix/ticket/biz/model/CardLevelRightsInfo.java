/*
 * Describes one right of a card level. The right* and rights* name, type and description fields
 * are separate, and nothing here copies one into the other.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class CardLevelRightsInfo extends BaseMo implements Serializable {
    public int levelId;
    public String rightDesc;
    public List<CardLevelRightsDetail> rightDetailList;
    public String rightName;
    public String rightType;
    public String rightsDesc;
    public String rightsName;
    public String rightsType;
    public String rightsTypeDesc;
}
