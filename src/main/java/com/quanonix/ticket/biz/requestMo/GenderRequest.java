/*
 * Collects account info changes from either of two constructors and copies all nine fields into a
 * new updateAccountInfo Request, which needs login. The constructors fill different fields, and
 * toRequest copies every field whether set or not, so the ones a constructor skips are null in the
 * request.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

/**
 * Changes of the account info; only the non-null values are sent. The three-value form carries the
 * real name, ID card and birthday ("yyyy-MM-dd") that the personal info screens ask for.
 */
public class GenderRequest implements Serializable {
    public String nickname;
    public String idCardNo;
    public String gender;
    public String email;
    public String vocation;
    public String interest;
    /**
     * No constructor sets favoriteFilmTypes; it reaches the request only if assigned directly on
     * this public field.
     */
    public String favoriteFilmTypes;
    public String realName;
    public String birthday;

    /**
     * Fills realName, idCardNo and birthday; nickname, gender, email, vocation and interest stay
     * null.
     */
    public GenderRequest(String realName, String idCardNo, String birthday) {
        this.realName = realName;
        this.idCardNo = idCardNo;
        this.birthday = birthday;
    }

    /**
     * Fills six profile fields; realName and birthday stay null. idCardNo is the one field both
     * constructors set.
     */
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
        request.favoriteFilmTypes = favoriteFilmTypes;
        request.realName = realName;
        request.birthday = birthday;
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
        public String favoriteFilmTypes;
        public String realName;
        public String birthday;
    }
}
