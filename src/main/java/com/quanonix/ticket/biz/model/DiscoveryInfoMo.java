/*
 * Bundles a list of articles, a list of member cards and one GoodsMo goods block.
 */
package com.quanonix.ticket.biz.model;

import java.io.Serializable;
import java.util.List;

public class DiscoveryInfoMo extends BaseMo implements Serializable {
    public List<ArticleMo> articles;
    public List<MemberCardMo> cards;
    public GoodsMo goods;
}
