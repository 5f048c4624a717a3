/*
 * Holds the inputs for asking which coupons to prefer for chosen seats of a schedule and builds a
 * Request for ykse.coupon.getPreferCoupon, version 1.0, which needs login. couponCodes and seatIds
 * are each a single string, and allowDiscount is a string too; none of them is split or parsed
 * here. PreferCouponRequestMo extends this class without adding anything.
 */
package com.quanonix.ticket.biz.requestMo;

import com.quanonix.ticket.common.shawshank.BaseRequest;
import java.io.Serializable;

public class PreferCouponRequest implements Serializable {
    public String couponCodes;
    public String cinemaLinkId;
    public String scheduleId;
    public String scheduleKey;
    public String seatIds;
    public String allowDiscount;

    public PreferCouponRequest(String couponCodes, String cinemaLinkId, String scheduleId, String scheduleKey, String seatIds, String allowDiscount) {
        this.couponCodes = couponCodes;
        this.cinemaLinkId = cinemaLinkId;
        this.scheduleId = scheduleId;
        this.scheduleKey = scheduleKey;
        this.seatIds = seatIds;
        this.allowDiscount = allowDiscount;
    }

    /**
     * Every call builds a new Request from the current field values.
     */
    public Request toPreferCouponRequest() {
        Request request = new Request();
        request.couponCodes = couponCodes;
        request.cinemaLinkId = cinemaLinkId;
        request.scheduleId = scheduleId;
        request.scheduleKey = scheduleKey;
        request.seatIds = seatIds;
        request.allowDiscount = allowDiscount;
        return request;
    }

    public static class Request extends BaseRequest {
        public String API_NAME = "ykse.coupon.getPreferCoupon";
        public String VERSION = "1.0";
        public boolean NEED_LOGIN = true;
        public String couponCodes;
        public String cinemaLinkId;
        public String scheduleId;
        public String scheduleKey;
        public String seatIds;
        public String allowDiscount;
    }
}
