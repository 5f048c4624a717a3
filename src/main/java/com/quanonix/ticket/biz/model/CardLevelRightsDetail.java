/*
 * Holds a sub-right's name and its list of description lines.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class CardLevelRightsDetail extends BaseMo implements Serializable {
    public List<String> subDesc;
    public String subName;
}
