/*
 * Holds member cards and goods with int counts stored beside them; nothing here derives the counts
 * from the lists.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class MallInfoMo extends BaseMo implements Serializable {
    public List<MemberCardMo> cards;
    public int cardsCount;
    public GoodsMo goods;
    public int goodsInfoCount;
}
