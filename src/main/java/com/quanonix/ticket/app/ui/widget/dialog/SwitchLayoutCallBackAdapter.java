package com.quanonix.ticket.app.ui.widget.dialog;

/**
 * A SwitchLayoutCallBack whose buttons do nothing; callers override the one they need.
 */
public class SwitchLayoutCallBackAdapter implements SwitchLayoutCallBack {

    @Override
    public void onClickLeft() {
    }

    @Override
    public void onClickRight() {
    }
}
