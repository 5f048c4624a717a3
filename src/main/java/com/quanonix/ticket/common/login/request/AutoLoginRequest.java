package com.quanonix.ticket.common.login.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Renews the session of the token id kept from the last login.
 */
public class AutoLoginRequest extends BaseRequest {
    public String API_NAME = "ykse.account.autoLogin";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;

    public String tid;
    public String devicePrint;
}
