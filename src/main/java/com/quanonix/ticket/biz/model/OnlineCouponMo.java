/*
 * Holds one online coupon with its values, validity, policy texts, usage scope and the goods it
 * can apply to.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class OnlineCouponMo extends BaseMo implements Serializable {
    public String birthdayShow;
    public List<GoodSimpleMo> canUseGood;
    public List<String> canUseSessions;
    public boolean chargeFee;
    public String cinemaName;
    public String couponCode;
    public String couponDesc;
    public String couponType;
    public String discountValue;
    public String expireTime;
    public List<String> goodsIdSet;
    public String isPrefer;
    public String limitValue;
    public String name;
    public String onlyOnlineUse;
    public String policyDesc;
    public String policyMoney;
    public String policyRemark;
    /**
     * remainPrice is a String and remainPriceLong a primitive long that defaults to zero, whereas
     * CouponMo keeps the same-named field as a boxed Long.
     */
    public String remainPrice;
    public long remainPriceLong;
    public String selectGoodId;
    public String setUseType;
    public String startTime;
    public String state;
    /**
     * suitCinemaLinkIds, suitFilmNames, suitFilmVersions and suitHallTags are single Strings,
     * while canUseSessions and goodsIdSet are lists.
     */
    public String suitCinemaLinkIds;
    public String suitFilmNames;
    public String suitFilmVersions;
    public String suitHallTags;
    public String suitTime;
    public String usePolicyDesc;
    public String useType;
    public String warning;
}
