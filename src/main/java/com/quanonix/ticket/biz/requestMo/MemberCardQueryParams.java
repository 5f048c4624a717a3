/*
 * Holds the lookup keys for one member card and builds a Request for ykse.card.getCard, version
 * 1.0, which needs login. The constructor sets five keys. cardPassword is not a constructor
 * argument, so a caller that needs it must assign the public field before calling buildRequest;
 * otherwise the request carries null.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class MemberCardQueryParams implements Serializable {
    public String cinemaLinkId;
    public String cardNumber;
    public String leaseCode;
    public String accountId;
    public String cardCinemaLinkId;
    /** The card's password as typed, when the query asks for it; null when the card is open already. */
    public String cardPassword;

    public MemberCardQueryParams(String cinemaLinkId, String cardNumber, String leaseCode, String accountId, String cardCinemaLinkId) {
        this.cinemaLinkId = cinemaLinkId;
        this.cardNumber = cardNumber;
        this.leaseCode = leaseCode;
        this.accountId = accountId;
        this.cardCinemaLinkId = cardCinemaLinkId;
    }

    /**
     * Copies all six fields, cardPassword included, onto a new Request on every call.
     */
    public Request buildRequest() {
        Request request = new Request();
        request.cinemaLinkId = cinemaLinkId;
        request.cardNumber = cardNumber;
        request.leaseCode = leaseCode;
        request.accountId = accountId;
        request.cardCinemaLinkId = cardCinemaLinkId;
        request.cardPassword = cardPassword;
        return request;
    }

    /**
     * Adds the API name, version and login flag to the same six fields as the outer class.
     */
    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.card.getCard";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = true;
        public String cinemaLinkId;
        public String cardNumber;
        public String leaseCode;
        public String accountId;
        public String cardCinemaLinkId;
        public String cardPassword;
    }
}
