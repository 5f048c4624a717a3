/*
 * Holds an account summary as public fields: identity, mobile, level labels, points and growth,
 * and counts of cards, coupons and unread messages.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;

public class AccountExtendMo extends BaseMo implements Serializable {
    public String accountId;
    public String accountName;
    public boolean buyLevelLimit;
    public int cardCount;
    public String channelSwitch;
    public int couponCount;
    public String gender;
    /**
     * growth and offsetGrowth are Strings here but ints in AccountLevelMo, so copying values
     * between the two needs parsing.
     */
    public String growth;
    public String growthDisplayName;
    public String levelCode;
    public String levelName;
    public String levelNumber;
    public String levelStatus;
    public String mobile;
    public String mobileCountryCode;
    public String nextLevelName;
    public String offsetGrowth;
    public String point;
    public int unreadMessageCount;
}
