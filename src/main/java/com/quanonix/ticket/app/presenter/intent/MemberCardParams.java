/*
 * Holds a member card, a use policy id, and whether the card's detail should be loaded.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;

@SmartIntent
public class MemberCardParams {
    public MemberCardVo memberCard;
    public String usePolicyId;
    public boolean shouldLoadDetail;
}
