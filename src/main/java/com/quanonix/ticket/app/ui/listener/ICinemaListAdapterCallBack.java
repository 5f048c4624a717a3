package com.quanonix.ticket.app.ui.listener;

/**
 * Taps on a cinema of a list.
 */
public interface ICinemaListAdapterCallBack {

    void onClickCinemaItemBtn(int position);
}
