/*
 * Main page rules with no members; IMainPageLogic declares none.
 */
package com.quanonix.ticket.app.presenter.policy.impl;

import com.quanonix.ticket.app.presenter.policy.IMainPageLogic;

public class DefaultMainPageLogic implements IMainPageLogic {
}
