package com.quanonix.ticket.app.ui.listener;

/**
 * The buy button of a film row.
 */
public interface IFilmListAdapterCallBack {

    void onClickBuyTicketBtn(int pos);
}
