/*
 * Holds the values for a merchandise exchange: item id, count, point cost and a list of target
 * ids.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class MerchandiseParamMo extends BaseMo implements Serializable {
    public int consumePoint;
    public int count;
    public String merchandiseId;
    public List<String> targetIds;
}
