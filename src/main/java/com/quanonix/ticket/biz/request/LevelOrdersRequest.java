/*
 * Login-required request for level orders that adds no parameters.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class LevelOrdersRequest extends BaseRequest {
    public String API_NAME = "ykse.level.getLevelOrders";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
