package com.quanonix.ticket.common.widget.dialog;

/**
 * Clicks on the buttons of a three-button dialog.
 */
public interface SwitchLayoutCallback3 {
    void onClickLeft();

    void onClickMiddle();

    void onClickRight();
}
