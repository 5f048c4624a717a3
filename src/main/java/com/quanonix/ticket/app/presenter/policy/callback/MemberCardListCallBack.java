package com.quanonix.ticket.app.presenter.policy.callback;

/**
 * The member card list screen as its list logic reports back to it.
 */
public interface MemberCardListCallBack {
}
