package com.quanonix.ticket.app.presenter.policy;

/**
 * Member card list rules, made by MemberCardListLogicFactory around a MemberCardListCallBack.
 */
public interface MemberCardListLogic {
}
