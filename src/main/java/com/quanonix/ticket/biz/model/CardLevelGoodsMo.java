/*
 * Groups a member's current level with the levels on sale, all levels and their rights, plus a
 * warning text; toString prints the lists through each element's toString.
 */
package com.quanonix.ticket.biz.model;


import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CardLevelGoodsMo extends BaseMo implements Serializable {
    public int currentLevelId;
    public int currentLevelNumber;
    /**
     * Each list starts as an empty ArrayList rather than null, so callers can loop or add without
     * a null check unless a field is later reassigned to null.
     */
    public List<CardLevelForSaleInfo> forSaleLevels = new ArrayList();
    public List<CardLevelForSaleInfo> levels = new ArrayList();
    public List<CardLevelRightsInfo> rights = new ArrayList();
    public String warningInfo;

    @Override
    public String toString() {
        return "CardLevelGoodsMo{currentLevelId=" + this.currentLevelId + ", currentLevelNumber=" + this.currentLevelNumber + ", warningInfo='" + this.warningInfo + '\'' + ", forSaleLevels=" + this.forSaleLevels + ", rights=" + this.rights + ", levels=" + this.levels + '}';
    }
}
