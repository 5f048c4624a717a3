package com.quanonix.ticket.app.presenter.policy;

/**
 * Film list rules, made by FilmListLogicFactory.
 */
public interface IFilmListLogic {
}
