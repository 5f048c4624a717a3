package com.quanonix.ticket.common.widget.dialog;

/**
 * Clicks on the left and right buttons of a two-button dialog.
 */
public interface SwitchLayoutCallBack {
    void onClickLeft();

    void onClickRight();
}
