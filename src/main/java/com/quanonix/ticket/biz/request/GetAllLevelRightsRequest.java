package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Request for all level rights, sent with NEED_LOGIN false and no parameters.
 */
public class GetAllLevelRightsRequest extends BaseRequest {
    public String API_NAME = "ykse.level.getAllLevelRights";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
}
