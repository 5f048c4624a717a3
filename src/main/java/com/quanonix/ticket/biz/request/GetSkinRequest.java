/*
 * Skin request that can be made without login, for a single cinemaLinkId.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class GetSkinRequest extends BaseRequest {
    public String API_NAME = "ykse.skin.getSkin";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
    public String cinemaLinkId;
}
