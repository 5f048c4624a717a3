package com.quanonix.ticket.app.presenter.vModel;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * One goods line of an order: the good, how many, the package items chosen for it, and the
 * privilege that the confirm page found for it.
 */
public class OrderGoodVO implements Serializable {
    public String goodsId;
    public String name;
    public String quantity;
    public String categoryCode;
    public String categoryName;
    /** The package items chosen, one per slot; null for a plain good. */
    public String[] category;
    public List<String> categoryIds;

    public int goodsCount;
    public String goodsPrice;
    public String goodsOriginalPrice;
    public String goodsPrivilegePrice;
    public String privilegePrice;
    public String privilegeTag;
    public String activityTag;
    public String activityId;
    /** 401 times card, 402 points card, 403 no card privilege. */
    public int type;
    public int consumeTimes;
    public String discount;

    public OrderGoodVO() {
    }

    public OrderGoodVO(GoodVo vo) {
        this.goodsId = vo.getGoodsId();
        this.name = vo.getGoodsName();
        this.quantity = String.valueOf(vo.getSelectCount());
        this.goodsPrice = vo.getPrice();
        this.goodsOriginalPrice = vo.getGoodsOriginalPrice();
        this.goodsPrivilegePrice = vo.getGoodsPrivilegePrice();
    }

    /** A package line with the items chosen in its slots. */
    public OrderGoodVO(GoodVo vo, String[] selection) {
        this(vo);
        this.category = selection;
        this.categoryIds = selection == null ? null : new ArrayList<>(Arrays.asList(selection));
    }

    public String getGoodsId() {
        return goodsId;
    }

    public String getGoodsPrivilegePrice() {
        return goodsPrivilegePrice == null ? "0" : goodsPrivilegePrice;
    }

    public boolean isPackageType() {
        return category != null;
    }

    /** The same good with the same package items. */
    public boolean compareByItems(OrderGoodVO other) {
        return other != null && goodsId != null && goodsId.equals(other.goodsId)
                && Arrays.equals(category, other.category);
    }

    /** A new line with the same values; the chosen items are shared. */
    public OrderGoodVO copyOuter() {
        OrderGoodVO copy = new OrderGoodVO();
        copy.goodsId = goodsId;
        copy.name = name;
        copy.quantity = quantity;
        copy.categoryCode = categoryCode;
        copy.categoryName = categoryName;
        copy.category = category;
        copy.categoryIds = categoryIds;
        copy.goodsCount = goodsCount;
        copy.goodsPrice = goodsPrice;
        copy.goodsOriginalPrice = goodsOriginalPrice;
        copy.goodsPrivilegePrice = goodsPrivilegePrice;
        copy.privilegePrice = privilegePrice;
        copy.privilegeTag = privilegeTag;
        copy.activityTag = activityTag;
        copy.activityId = activityId;
        copy.type = type;
        copy.consumeTimes = consumeTimes;
        copy.discount = discount;
        return copy;
    }
}
