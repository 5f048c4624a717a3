package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Login-required request for level payment info; levelGoodsId is an int that defaults to 0.
 */
public class GetAccountLevelPayInfoRequest extends BaseRequest {
    public String API_NAME = "ykse.level.getPayInfo";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public int levelGoodsId;
}
