package com.quanonix.ticket.app.ui.listener;

/**
 * Taps on a show time of a cinema list.
 */
public interface ICinemaListScheduleAdapterCallBack {

    void onClickScheduleItemBtn(Object... objs);
}
