/*
 * Goods list request that can be made without login; it has the same three parameters as
 * GoodListNewRequest but names a different API.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class GoodsListRequest extends BaseRequest {
    public String API_NAME = "ykse.goods.getGoods";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
    public String cinemaLinkId;
    public String scheduleId;
    public String seatIds;
}
