/*
 * Holds the input for binding a member card to the account and maps it onto a
 * MemberCardBindRequest. The five-argument constructor leaves cardUserName and idCard null; the
 * seven-argument constructor sets them as well. Unset fields are sent as null.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.MemberCardBindRequest;
import java.io.Serializable;

public class MemberCardBindParams implements Serializable {
    public String cinemaLinkId;
    public String cardNumber;
    public String password;
    public String cardUserName;
    public String idCard;
    public String mobile;
    public String smsCode;

    /**
     * The argument order differs from the other constructor: mobile comes before cardNumber here,
     * so passing swapped strings still compiles.
     */
    public MemberCardBindParams(String cinemaLinkId, String mobile, String cardNumber, String smsCode, String password) {
        this.cinemaLinkId = cinemaLinkId;
        this.mobile = mobile;
        this.cardNumber = cardNumber;
        this.smsCode = smsCode;
        this.password = password;
    }

    public MemberCardBindParams(String cinemaLinkId, String cardNumber, String password, String cardUserName, String idCard, String mobile, String smsCode) {
        this.cinemaLinkId = cinemaLinkId;
        this.cardNumber = cardNumber;
        this.password = password;
        this.cardUserName = cardUserName;
        this.idCard = idCard;
        this.mobile = mobile;
        this.smsCode = smsCode;
    }

    /**
     * The password goes out under the name cardPassword, and null fields are copied as null.
     */
    public MemberCardBindRequest buildRequest() {
        MemberCardBindRequest request = new MemberCardBindRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.cardNumber = cardNumber;
        request.cardPassword = password;
        request.cardUserName = cardUserName;
        request.idCard = idCard;
        request.mobile = mobile;
        request.smsCode = smsCode;
        return request;
    }
}
