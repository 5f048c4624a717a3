/*
 * Login-required request with no parameters; API name, version and login flag are per-instance
 * fields with initial values, not static constants.
 */
package com.quanonix.ticket.biz.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

public class AvailablePointRequest extends BaseRequest {
    public String API_NAME = "ykse.account.getAvailablePoint";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = true;
}
