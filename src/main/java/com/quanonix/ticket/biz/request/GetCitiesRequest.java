package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * City list request, sent with NEED_LOGIN false and no parameters.
 */
public class GetCitiesRequest extends BaseRequest {
    public String API_NAME = "ykse.city.getCities";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
