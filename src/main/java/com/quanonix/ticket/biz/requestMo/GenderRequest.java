package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

/**
 * Changes of the account info; only the non-null values are sent.
 */
public class GenderRequest implements Serializable {
    public String nickname;
    public String idCardNo;
    public String gender;
    public String email;
    public String vocation;
    public String interest;

    public GenderRequest(String nickname, String idCardNo, String email) {
        this.nickname = nickname;
        this.idCardNo = idCardNo;
        this.email = email;
    }

    public GenderRequest(String nickname, String idCardNo, String gender, String email, String vocation, String interest) {
        this.nickname = nickname;
        this.idCardNo = idCardNo;
        this.gender = gender;
        this.email = email;
        this.vocation = vocation;
        this.interest = interest;
    }

    public Request toRequest() {
        Request request = new Request();
        request.nickname = nickname;
        request.idCardNo = idCardNo;
        request.gender = gender;
        request.email = email;
        request.vocation = vocation;
        request.interest = interest;
        return request;
    }

    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.account.updateAccountInfo";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = true;
        public String nickname;
        public String idCardNo;
        public String gender;
        public String email;
        public String vocation;
        public String interest;
    }
}
