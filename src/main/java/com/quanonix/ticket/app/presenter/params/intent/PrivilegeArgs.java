package com.quanonix.ticket.app.presenter.params.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.PayInfoVo;

/**
 * What the privilege page reads from its intent: the pay info whose privileges it lists.
 */
@SmartIntent
public class PrivilegeArgs {
    public PayInfoVo info;
}
