/*
 * Describes a query for the pay methods offered for a card action and converts it into a
 * GetPayMethodRequest. The three constants at the bottom are the queryType values defined here;
 * for example, DEFAULT_QUERY_TYPE is the one for a card order. usePolicyId and cardCinemaLinkId
 * are set only by the four-argument constructor.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.biz.request.GetPayMethodRequest;
import java.io.Serializable;

public class MemberCardQueryRequest implements Serializable {
    public String cinemaLinkId;
    public String queryType;
    public String usePolicyId;
    public String cardCinemaLinkId;

    /**
     * Leaves usePolicyId and cardCinemaLinkId null, and toPayMethodRequest copies them as null.
     */
    public MemberCardQueryRequest(String cinemaLinkId, String queryType) {
        this.cinemaLinkId = cinemaLinkId;
        this.queryType = queryType;
    }

    public MemberCardQueryRequest(String cinemaLinkId, String queryType, String usePolicyId, String cardCinemaLinkId) {
        this.cinemaLinkId = cinemaLinkId;
        this.queryType = queryType;
        this.usePolicyId = usePolicyId;
        this.cardCinemaLinkId = cardCinemaLinkId;
    }

    /**
     * Returns a fresh request on each call.
     */
    public GetPayMethodRequest toPayMethodRequest() {
        GetPayMethodRequest request = new GetPayMethodRequest();
        request.cinemaLinkId = cinemaLinkId;
        request.queryType = queryType;
        request.usePolicyId = usePolicyId;
        request.cardCinemaLinkId = cardCinemaLinkId;
        return request;
    }

    /** Pay tools of a card order. */
    public static final String DEFAULT_QUERY_TYPE = "CARD_PAY";
    /** Pay tools of a card renewal. */
    public static final String QUERY_TYPE = "CARD_RENEW";
    /** Pay tools of a card recharge. */
    public static final String TYPE_QUERY = "CARD_RECHARGE";
}
