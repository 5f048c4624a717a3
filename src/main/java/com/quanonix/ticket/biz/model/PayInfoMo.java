/*
 * Serializable data holder for payment choices: member card lists, pay tools, privileges, a
 * preferred-coupon block and an open-card privilege block, plus String flags, expected dates and a
 * warning text.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class PayInfoMo extends BaseMo implements Serializable {
    public String cardRechargeFlag;
    public List<MemberCardMo> cards;
    public String filfulFlag;
    /**
     * Has the same MemberCardMo element type as cards; nothing in this class links the two lists.
     */
    public List<MemberCardMo> initCards;
    public OpenCardPrivilegeInfoMo openCardPrivilegeInfo;
    public List<PayToolMo> payTools;
    public PreferCouponInfo preferCouponInfo;
    public List<PrivilegeMo> privileges;
    public String refundFlag;
    public String showExpectDate;
    public String showExpectHallDate;
    public String voucherFlag;
    public String warningInfo;
}
