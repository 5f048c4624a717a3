package com.quanonix.ticket.app.presenter.policy;

/**
 * Main page rules, made by MainPageLogicFactory.
 */
public interface IMainPageLogic {
}
