/*
 * Holds one chosen cinema view model for passing to a page.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

@SmartIntent
public class SelectCinemaParams {
    public CinemaVo selectCinema;
}
