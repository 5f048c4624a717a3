/*
 * Holds the mobile number, SMS code and country code for binding a phone to the account; toRequest
 * copies them into a new Request for the bindPhone call, which needs login.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class BindPhoneMo implements Serializable {
    public String mobile;
    public String smsCode;
    /**
     * Kept apart from mobile and copied as given; nothing here joins the two.
     */
    public String mobileCountryCode;

    public BindPhoneMo(String mobile, String smsCode, String mobileCountryCode) {
        this.mobile = mobile;
        this.smsCode = smsCode;
        this.mobileCountryCode = mobileCountryCode;
    }

    public Request toRequest() {
        Request request = new Request();
        request.mobile = mobile;
        request.smsCode = smsCode;
        request.mobileCountryCode = mobileCountryCode;
        return request;
    }

    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.account.bindPhone";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = true;
        public String mobile;
        public String smsCode;
        public String mobileCountryCode;
    }
}
