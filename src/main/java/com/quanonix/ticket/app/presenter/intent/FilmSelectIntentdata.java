/*
 * Carries a film, by id and as a view object, with a date string and the selected cinema.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;
import com.quanonix.ticket.app.presenter.vModel.FilmSimpleVo;

@SmartIntent
public class FilmSelectIntentdata {
    public String filmId;
    public String date;
    public CinemaVo selectCinema;
    public FilmSimpleVo film;
}
