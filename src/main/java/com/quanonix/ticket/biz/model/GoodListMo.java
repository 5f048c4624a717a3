/*
 * Holds goods grouped by category in GoodClassifyMo entries, plus one flag String.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class GoodListMo extends BaseMo implements Serializable {
    public List<GoodClassifyMo> categoryGoodsList;
    public String filfulFlag;
}
