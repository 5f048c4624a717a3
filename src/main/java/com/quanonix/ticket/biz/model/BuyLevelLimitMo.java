/*
 * Carries a buy-level limit result for one level: the limit flag, the level identity and the level
 * ids it allows.
 */
package com.quanonix.ticket.biz.model;


import java.io.Serializable;
import java.util.Arrays;

public class BuyLevelLimitMo extends BaseMo implements Serializable {
    /**
     * toString prints this through Arrays.toString, so elements appear as [1, 2] and a null array
     * prints as null.
     */
    public int[] allowLevelIds;
    public boolean buyLevelLimit;
    public String levelCode;
    public int levelId;
    public String levelName;

    @Override
    public String toString() {
        return "BuyLevelLimitMo{buyLevelLimit=" + this.buyLevelLimit + ", levelId=" + this.levelId + ", levelCode='" + this.levelCode + '\'' + ", levelName='" + this.levelName + '\'' + ", allowLevelIds=" + Arrays.toString(this.allowLevelIds) + '}';
    }
}
