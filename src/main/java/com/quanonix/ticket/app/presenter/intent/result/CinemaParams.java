package com.quanonix.ticket.app.presenter.intent.result;

import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

/**
 * What the cinema choice hands back: the cinema chosen and its name.
 */
public class CinemaParams {
    public CinemaVo cinema;
    public String cinemaName;
}
