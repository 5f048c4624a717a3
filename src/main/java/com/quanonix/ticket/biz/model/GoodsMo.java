/*
 * Splits goods into four GoodMo lists, for plain, group package, package and promotion goods, plus
 * one notice text.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class GoodsMo extends BaseMo implements Serializable {
    public List<GoodMo> goodsInfo;
    public String goodsNotice;
    public List<GoodMo> groupPackageGoodsInfo;
    public List<GoodMo> packageGoodsInfo;
    public List<GoodMo> promotionGoodsInfos;
}
