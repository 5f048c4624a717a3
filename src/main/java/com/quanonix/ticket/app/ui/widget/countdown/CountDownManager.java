package com.quanonix.ticket.app.ui.widget.countdown;

import android.os.CountDownTimer;

import com.quanonix.ticket.common.widget.countdowntimer.CountDownTextTimer;
import com.quanonix.ticket.common.widget.countdowntimer.ICountDownFinishCallBack;

/**
 * The one countdown of a seat lock, shared by the screens that follow it: it writes the time left
 * into the bound TimeCountViewModel each second and calls the bound callback when time is up.
 */
public class CountDownManager {

    private static CountDownManager instance;

    private final CountDownTimer timer;
    private TimeCountViewModel viewModel;
    private ICountDownFinishCallBack callBack;

    private CountDownManager(long millisInFuture) {
        timer = new CountDownTimer(millisInFuture, CountDownTextTimer.TICK_INTERVAL) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (viewModel != null) {
                    viewModel.setTextCount(CountDownTextTimer.formatMillis(millisUntilFinished));
                }
            }

            @Override
            public void onFinish() {
                instance = null;
                if (callBack != null) {
                    callBack.countDownFinish();
                }
            }
        };
    }

    public static CountDownManager getInstance() {
        return instance;
    }

    /** Starts the countdown of the given milliseconds, replacing any other. */
    public static void init(long millisInFuture) {
        if (instance != null) {
            instance.cancel();
        }
        instance = new CountDownManager(millisInFuture);
        instance.timer.start();
    }

    public static void initInstance(long millisInFuture) {
        init(millisInFuture);
    }

    /** Shows the countdown in the view model and tells the callback when it ends. */
    public void bind(TimeCountViewModel viewModel, ICountDownFinishCallBack callBack) {
        this.viewModel = viewModel;
        this.callBack = callBack;
    }

    public void start(TimeCountViewModel viewModel, ICountDownFinishCallBack callBack) {
        bind(viewModel, callBack);
    }

    public void cancel() {
        timer.cancel();
        if (instance == this) {
            instance = null;
        }
    }
}
