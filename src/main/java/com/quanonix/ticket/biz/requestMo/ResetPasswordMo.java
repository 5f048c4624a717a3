/*
 * Holds the mobile, SMS code, new password and country code for a password reset and builds a
 * Request for ykse.account.resetPassword, version 1.0, with NEED_LOGIN false. Unlike
 * RegisterRequestMo, it carries no cinemaLinkId.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class ResetPasswordMo implements Serializable {
    public String mobile;
    public String smsCode;
    public String password;
    public String mobileCountryCode;

    public ResetPasswordMo(String mobile, String smsCode, String password, String mobileCountryCode) {
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.password = password;
        this.mobileCountryCode = mobileCountryCode;
    }

    /**
     * Returns a new Request on each call, with the four fields copied unchanged.
     */
    public Request toRequest() {
        Request request = new Request();
        request.mobile = mobile;
        request.smsCode = smsCode;
        request.password = password;
        request.mobileCountryCode = mobileCountryCode;
        return request;
    }

    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.account.resetPassword";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = false;
        public String mobile;
        public String smsCode;
        public String password;
        public String mobileCountryCode;
    }
}
