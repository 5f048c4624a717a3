/*
 * Film list rules with no members; IFilmListLogic declares none.
 */
package com.quanonix.ticket.app.presenter.policy.impl;

import com.quanonix.ticket.app.presenter.policy.IFilmListLogic;

public class DefaultFilmListLogic implements IFilmListLogic {
}
