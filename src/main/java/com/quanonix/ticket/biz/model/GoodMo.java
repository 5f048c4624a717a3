/*
 * Holds one goods item with prices, counts and limits, activity and privilege texts, categories,
 * privilege tags and a selected flag.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class GoodMo extends BaseMo implements Serializable {
    public String activityId;
    public String activityNotice;
    public String activityTag;
    public int buyCountStep;
    public String buyNotice;
    /**
     * category nests GoodCategory, which in turn lists GoodMo nodes, so the two types can form a
     * tree of any depth.
     */
    public List<GoodCategory> category;
    public String categoryId;
    public String cinemaLinkId;
    public String description;
    public String displayPrice;
    public long extraMoney;
    /**
     * goodsCount and maxCanBuy are boxed Integers that may be null, while the other counts are
     * primitive ints that default to zero.
     */
    public Integer goodsCount;
    public String goodsId;
    public String goodsName;
    public String goodsOriginalPrice;
    public String goodsPrivilegePrice;
    public int itemQuantity;
    public String itemType;
    public Integer maxCanBuy;
    public String orderSeqFlag;
    public String picUrl;
    public int privilegeMaxCount;
    public int privilegeMinCount;
    public String privilegeNotice;
    public String privilegeTag;
    public List<PrivilegeTagSimpleMo> privilegeTags;
    public int requireSeatCount;
    public boolean selected;
    public String standardPrice;
}
