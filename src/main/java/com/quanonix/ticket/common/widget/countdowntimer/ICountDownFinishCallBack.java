package com.quanonix.ticket.common.widget.countdowntimer;

/**
 * Told when a countdown reaches zero.
 */
public interface ICountDownFinishCallBack {
    void countDownFinish();
}
