/*
 * Holds one coupon: codes, card binding and password, validity texts, status flags, remaining
 * price, usage text and a nested apply policy.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class CouponMo extends BaseMo implements Serializable {
    public String bindCardNumber;
    public String cardPwd;
    public String couponCode;
    public String displayValidDate;
    public String expireTime;
    public boolean expired;
    public String name;
    /**
     * remainPrice is a String and remainPriceLong a boxed Long that may be null; nothing here
     * keeps the two in step.
     */
    public String remainPrice;
    public Long remainPriceLong;
    public String seqId;
    public String status;
    public String type;
    public String usePolicyDesc;
    public boolean used;
    public VoucherApplyPolicy voucherApplyPolicy;
    public String warning;

    /**
     * The nested classes do not extend BaseMo, so they implement Serializable directly;
     * GoodsPolicy is a key and value pair.
     */
    public static class VoucherApplyPolicy implements Serializable {
        public String useType;
        public GoodsPolicy goodsPolicy;
    }

    public static class GoodsPolicy implements Serializable {
        public String policyKey;
        public String policyValue;
    }
}
