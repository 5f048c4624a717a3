/*
 * Holds an int point balance, point entries grouped through GroupItemMo, and rule texts as
 * Strings.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class AccountPointsMo extends BaseMo implements Serializable {
    public int currentPoint;
    public List<GroupItemMo> groupInfoList;
    public List<String> rules;
}
