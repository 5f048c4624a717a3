/*
 * Describes the order list API call: the constructor fills the API name, version and login need,
 * and getCacheKey builds a per-user cache key.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.biz.common.ApiNameConfig;
import com.quanonix.ticket.common.shawshank.BaseRequest;

public class GetOrderListRequest extends BaseRequest {
    public String API_NAME;
    public boolean NEED_LOGIN;
    public String VERSION;

    /**
     * Builds the key as "key:" plus opUser, so "u1" gives "key:u1" and null gives "key:null".
     */
    public String getCacheKey(String opUser) {
        return "key:" + opUser;
    }

    public GetOrderListRequest() {
        // The API name comes from the ApiNameConfig singleton when each request is built.
        this.API_NAME = ApiNameConfig.getInstance().getOrderListApiName();
        this.VERSION = "1.0";
        this.NEED_LOGIN = true;
    }
}
