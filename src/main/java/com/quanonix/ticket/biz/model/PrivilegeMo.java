/*
 * Serializable record for one privilege option, listing the activities, cards, goods, tickets and
 * tags it covers, with cost and price figures and a validation result.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class PrivilegeMo extends BaseMo implements Serializable {
    public List<ActivitySimpleMo> activityInfos;
    /**
     * Unlike the List fields around it, activityMsg is a plain array, so its length is fixed once
     * it is assigned.
     */
    public String[] activityMsg;
    public List<MemberCardMo> cardInfos;
    /**
     * Every price, cost and fee in this class is a String, so any arithmetic must parse it first.
     */
    public String goodsCost;
    public List<GoodMo> goodsInfos;
    public String originalGoodsTotalPrice;
    public String originalTicketTotalPrice;
    public String payMethod;
    public String privilegeDescription;
    public String privilegeId;
    public List<PrivilegeTagSimpleMo> privilegeTags;
    public String privilegeTotalPrice;
    public String privilegeType;
    public String singleTicketCost;
    public String ticketCost;
    public List<TicketOrderMo> ticketInfos;
    public String totalTicketServiceFee;
    public String validateResult;
}
