/*
 * Holds a goods category with its GoodMo nodes, an int item count and a boxed Long price that may
 * be null.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class GoodCategory extends BaseMo implements Serializable {
    public String categoryName;
    public List<GoodMo> goodsNodes;
    public String internalCategoryId;
    public int itemCount;
    public String itemName;
    public Long price;
}
