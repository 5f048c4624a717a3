package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.MemberCardVo;

@SmartIntent
public class MemberCardParams2 {
    public MemberCardVo memberCard;
}
