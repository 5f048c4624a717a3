/*
 * Login-required request for goods coupons at one cinema.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.util.ArrayList;

public class GetGoodsCouponsRequest extends BaseRequest {
    public String API_NAME = "ykse.coupon.getGoodsCoupons";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String cinemaLinkId;
    public ArrayList<String> goodsIds;

    /**
     * The only constructor; it stores the given ArrayList reference, so later changes to the
     * caller's list also change what this request holds.
     */
    public GetGoodsCouponsRequest(String cinemaLinkId, ArrayList<String> goodsIds) {
        this.cinemaLinkId = cinemaLinkId;
        this.goodsIds = goodsIds;
    }
}
