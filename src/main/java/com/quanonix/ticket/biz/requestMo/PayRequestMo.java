/*
 * Carries a level goods purchase, with the goods and level IDs, days, goods code and pay tool, and
 * builds a Request for ykse.level.createLevelOrder, version 1.0, which needs login.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class PayRequestMo implements Serializable {
    public int levelGoodsId;
    public int levelId;
    public String days;
    public String goodsCode;
    public String payToolId;

    public PayRequestMo(int levelGoodsId, int levelId, String days, String goodsCode, String payToolId) {
        this.levelGoodsId = levelGoodsId;
        this.levelId = levelId;
        this.days = days;
        this.goodsCode = goodsCode;
        this.payToolId = payToolId;
    }

    /**
     * Copies the level and goods fields onto a new Request on each call; the two IDs stay ints.
     */
    public Request toPayRequest() {
        Request request = new Request();
        request.levelGoodsId = levelGoodsId;
        request.levelId = levelId;
        request.days = days;
        request.goodsCode = goodsCode;
        request.payToolId = payToolId;
        request.price = goodsCode;
        return request;
    }

    /**
     * Adds a price field and the API name, version and login flag to the outer class's five
     * fields.
     */
    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.level.createLevelOrder";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = true;
        public int levelGoodsId;
        public int levelId;
        public String days;
        public String goodsCode;
        public String payToolId;
        public String price;
    }
}
