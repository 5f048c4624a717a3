/*
 * Holds a card order's status with its list of MemberCardMo cards.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class GetCardOrderMo extends BaseMo implements Serializable {
    public String orderStatus;
    public List<MemberCardMo> cardList;
}
