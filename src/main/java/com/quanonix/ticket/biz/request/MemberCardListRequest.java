/*
 * Login-required request for the user's cards at one cinemaLinkId.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class MemberCardListRequest extends BaseRequest {
    public String API_NAME = "ykse.card.getMyCards";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String cinemaLinkId;
}
