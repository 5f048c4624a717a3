/*
 * Request for pre-fabricated card detail that can be made without login, for a cinema and a
 * gradeId.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class MemberCardPreFabricatedDetailRequest extends BaseRequest {
    public String API_NAME = "ykse.card.getPreFabricatedDetail";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;
    public String cinemaLinkId;
    public String gradeId;
}
