/*
 * Carries the selected cinema, a card type and two int fields; only initCardList has an explicit
 * Key string, and it differs from the field name.
 */
package com.quanonix.ticket.app.presenter.intent;

import com.quanonix.ticket.annotation.Key;
import com.quanonix.ticket.annotation.SmartIntent;
import com.quanonix.ticket.app.presenter.vModel.CinemaVo;

@SmartIntent
public class CinemaCardParams {
    public CinemaVo selectCinema;
    @Key("getInitCardList")
    public int initCardList;
    public String cardType;
    public int type;
}
