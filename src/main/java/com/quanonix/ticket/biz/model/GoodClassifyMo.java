/*
 * Holds one category's id and name with its list of GoodMo goods.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class GoodClassifyMo extends BaseMo implements Serializable {
    public String categoryId;
    public String categoryName;
    public List<GoodMo> goodsList;
}
