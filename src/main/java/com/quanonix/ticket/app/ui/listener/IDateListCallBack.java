package com.quanonix.ticket.app.ui.listener;

/**
 * Taps on a show date.
 */
public interface IDateListCallBack {

    void onClickShowDateBtn(int index);
}
