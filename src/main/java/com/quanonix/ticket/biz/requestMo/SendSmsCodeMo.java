/*
 * Adds a pending token and a session ID to SendCodeMo. The constructor sets the three inherited
 * fields and the setters set the two new ones. toRequest copies the new fields onto the request
 * after the parent has built it.
 */
package com.quanonix.ticket.biz.requestMo;

import java.io.Serializable;

public class SendSmsCodeMo extends SendCodeMo implements Serializable {
    public String pendingToken;
    public String sessionId;

    public SendSmsCodeMo(String mobile, String type, String mobileCountryCode) {
        this.mobile = mobile;
        this.type = type;
        this.mobileCountryCode = mobileCountryCode;
    }

    public void setPendingToken(String pendingToken) {
        this.pendingToken = pendingToken;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    @Override
    public Request toRequest() {
        Request request = super.toRequest();
        request.pendingToken = pendingToken;
        request.sessionId = sessionId;
        return request;
    }
}
