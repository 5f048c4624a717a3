package com.quanonix.ticket.common.login.request;

import com.quanonix.ticket.common.shawshank.BaseRequest;

/**
 * Login by mobile and password, card, name or SMS code; type says which. The principal is the
 * account (mobile, card number or name) and the credential its password or code.
 */
public class LoginRequest extends BaseRequest {
    public String API_NAME = "ykse.account.login";
    public String VERSION = "1.0";
    public boolean NEED_LOGIN = false;

    public String type;
    public String account;
    public String password;
    public String mobile;
    public String mobileCountryCode;
    public String captcha;
    public String cinemaLinkId;
    public String idCard;
    public String cardUserName;
    public String devicePrint;
    public Object dataRiskParam;

    public void setPrincipal(String principal) {
        this.account = principal;
    }

    public void setCredential(String credential) {
        this.password = credential;
    }

    public void setDataRiskParam(Object dataRiskParam) {
        this.dataRiskParam = dataRiskParam;
    }
}
