/*
 * Describes the paid orders API call, set up in the constructor, with a per-user cache key built
 * from the operating user.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.biz.common.ApiNameConfig;
import com.quanonix.ticket.common.shawshank.BaseRequest;

public class PaidOrdersRequest extends BaseRequest {
    public String API_NAME;
    public boolean NEED_LOGIN;
    public String VERSION;

    public PaidOrdersRequest() {
        // The API name is read from ApiNameConfig per instance, with version 1.0 and login
        // required.
        this.API_NAME = ApiNameConfig.getInstance().getPaidOrdersApiName();
        this.VERSION = "1.0";
        this.NEED_LOGIN = true;
    }

    /**
     * Uses the same "key:" format as GetOrderListRequest, so both requests yield equal keys for
     * one user.
     */
    public String getCacheKey(String opUser) {
        return "key:" + opUser;
    }
}
