package com.quanonix.ticket.app.ui.listener;

/**
 * Told when a request has succeeded.
 */
public interface IRequestCallBack {

    void onRequestSuccess();
}
