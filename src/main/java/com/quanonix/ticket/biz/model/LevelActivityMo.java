/*
 * Holds one level's gift list, introduction and level amount inside CardActivityMo.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class LevelActivityMo extends BaseMo implements Serializable {
    public List<ActivityGiftMo> giftList;
    public String introduction;
    public String levelAmount;
}
