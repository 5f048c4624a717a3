/*
 * Holds a goods order: fulfilment code, place, status and time, the GoodMo items, prices and
 * amounts, mobile, and pick-up code and pass, all amounts as Strings.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class GoodsOrderMo extends BaseMo implements Serializable {
    public String fulfillCode;
    public String fulfillPlace;
    public String fulfillStatus;
    public String fulfillTime;
    public List<GoodMo> goodsInfos;
    public String goodsPrice;
    public String mobile;
    public String orderStatus;
    public String payAmount;
    public String pickUpCode;
    public String pickUpPass;
    public String totalGoodsAmount;
}
