/*
 * Member card list rules that keep the MemberCardListCallBack given at construction in a final
 * field; MemberCardListLogic declares no methods.
 */
package com.quanonix.ticket.app.presenter.policy.impl;

import com.quanonix.ticket.app.presenter.policy.MemberCardListLogic;
import com.quanonix.ticket.app.presenter.policy.callback.MemberCardListCallBack;

public class DefaultMemberCardListLogic implements MemberCardListLogic {
    private final MemberCardListCallBack callBack;

    public DefaultMemberCardListLogic(MemberCardListCallBack callBack) {
        this.callBack = callBack;
    }
}
