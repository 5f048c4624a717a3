package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.util.List;

/**
 * Login-required privilege check for a schedule and its chosen seats, naming the privileges to
 * test and carrying goods and context data.
 */
public class CheckPrivilegeRequest extends BaseRequest {
    public String API_NAME = "ykse.order.checkPrivilege";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
    public String cinemaLinkId;
    public String scheduleId;
    public String scheduleKey;
    /**
     * seatIds is a single String while privilegeIds is a List; the goods and context parameters
     * are already serialised JSON strings.
     */
    public String seatIds;
    public List<String> privilegeIds;
    public String goodsParamsJson;
    public String checkContextJson;
}
