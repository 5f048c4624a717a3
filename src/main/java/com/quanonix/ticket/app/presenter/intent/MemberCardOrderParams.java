/*
 * Holds the card and the two order strings that MemberCardOrderIntentBuilder writes to intent
 * extras and reads back under matching keys.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.Key;
import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;

@SmartIntent
public class MemberCardOrderParams {
    @Key("memberCard")
    public MemberCardVo memberCard;
    public String orderType;
    public String cardOrderId;
}
