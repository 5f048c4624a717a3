/*
 * Holds a mobile, a code type and a country code and builds a Request for
 * ykse.account.sendSmsCode, version 1.0, without login.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class SendCodeMo implements Serializable {
    public String mobile;
    public String type;
    public String mobileCountryCode;

    public Request toRequest() {
        Request request = new Request();
        request.mobile = mobile;
        request.type = type;
        request.mobileCountryCode = mobileCountryCode;
        return request;
    }

    /**
     * pendingToken and sessionId exist on the Request, but toRequest here leaves them null;
     * SendSmsCodeMo fills them.
     */
    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.account.sendSmsCode";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = false;
        public String mobile;
        public String type;
        public String mobileCountryCode;
        public String pendingToken;
        public String sessionId;
    }
}
