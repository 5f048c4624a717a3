package com.quanonix.ticket.app.ui.listener;

/**
 * Shows and hides an animated panel.
 */
public interface IAnimationCallBack {

    void show();

    void hide();

    boolean isShowing();
}
