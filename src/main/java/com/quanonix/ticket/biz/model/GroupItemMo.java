/*
 * Wraps the PointInfoMo entries of one group inside AccountPointsMo.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class GroupItemMo extends BaseMo implements Serializable {
    public List<PointInfoMo> groupValue;
}
