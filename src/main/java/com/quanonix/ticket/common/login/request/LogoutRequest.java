package com.quanonix.ticket.common.login.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Ends the session of the given token id on the server.
 */
public class LogoutRequest extends BaseRequest {
    public String API_NAME = "ykse.account.logout";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;

    public String tid;
    public String devicePrint;
}
