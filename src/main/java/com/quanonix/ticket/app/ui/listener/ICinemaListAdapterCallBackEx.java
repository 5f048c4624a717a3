package com.quanonix.ticket.app.ui.listener;

/**
 * Taps on a cinema row, and on its goods button.
 */
public interface ICinemaListAdapterCallBackEx {

    void onClickCinema(int position);

    void onClickGoods(int position);
}
