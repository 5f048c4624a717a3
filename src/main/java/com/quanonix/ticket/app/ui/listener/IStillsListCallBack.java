package com.quanonix.ticket.app.ui.listener;

/**
 * Taps on the stills of a film: a still, or the trailer.
 */
public interface IStillsListCallBack {

    void onClickStillItem(int position);

    void onClickPlayVideo();
}
