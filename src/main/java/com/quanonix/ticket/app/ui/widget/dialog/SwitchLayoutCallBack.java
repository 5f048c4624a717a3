package com.quanonix.ticket.app.ui.widget.dialog;

/**
 * The two buttons of a DialogManager dialog: left and right.
 */
public interface SwitchLayoutCallBack {

    void onClickLeft();

    void onClickRight();
}
