/*
 * Collects the parameters for paying to apply for a member card and turns them into a Request for
 * the ykse.card.applyCard API, version 1.0, marked as needing login. The constructor takes all
 * thirteen values. buildRequest copies each value onto a new nested Request, which extends
 * BaseRequest and carries API_NAME, VERSION and NEED_LOGIN alongside the data. Amounts such as
 * payAmt, totalAmt and membershipFee stay strings and are passed through unparsed.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class MemberCardApplyPayParams implements Serializable {
    public String cinemaLinkId;
    public String leaseCode;
    public String payAmt;
    public String totalAmt;
    public String createAmt;
    public String cardCost;
    public String usePolicyId;
    public String mobile;
    public String payMethod;
    public String paymentConfigId;
    public String membershipFee;
    public String activityIds;
    public String orderRequestId;

    public MemberCardApplyPayParams(String cinemaLinkId, String leaseCode, String payAmt, String totalAmt, String createAmt, String cardCost, String usePolicyId, String mobile, String payMethod, String paymentConfigId, String membershipFee, String activityIds, String orderRequestId) {
        this.cinemaLinkId = cinemaLinkId;
        this.leaseCode = leaseCode;
        this.payAmt = payAmt;
        this.totalAmt = totalAmt;
        this.createAmt = createAmt;
        this.cardCost = cardCost;
        this.usePolicyId = usePolicyId;
        this.mobile = mobile;
        this.payMethod = payMethod;
        this.paymentConfigId = paymentConfigId;
        this.membershipFee = membershipFee;
        this.activityIds = activityIds;
        this.orderRequestId = orderRequestId;
    }

    /**
     * Each call returns a new Request, so later changes to these public fields do not reach a
     * Request built earlier, and changes to that Request do not reach this object.
     */
    public Request buildRequest() {
        Request request = new Request();
        request.cinemaLinkId = cinemaLinkId;
        request.leaseCode = leaseCode;
        request.payAmt = payAmt;
        request.totalAmt = totalAmt;
        request.createAmt = createAmt;
        request.cardCost = cardCost;
        request.usePolicyId = usePolicyId;
        request.mobile = mobile;
        request.payMethod = payMethod;
        request.paymentConfigId = paymentConfigId;
        request.membershipFee = membershipFee;
        request.activityIds = activityIds;
        request.orderRequestId = orderRequestId;
        return request;
    }

    /**
     * The API name, version and login flag are public non-final instance fields, so each Request
     * carries them with its data and a caller could overwrite them on one instance.
     */
    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.card.applyCard";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = true;
        public String cinemaLinkId;
        public String leaseCode;
        public String payAmt;
        public String totalAmt;
        public String createAmt;
        public String cardCost;
        public String usePolicyId;
        public String mobile;
        public String payMethod;
        public String paymentConfigId;
        public String membershipFee;
        public String activityIds;
        public String orderRequestId;
    }
}
