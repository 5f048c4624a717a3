/*
 * Runs one shared countdown that startCountDown starts only when no instance exists; the instance
 * is cleared on finish or reset. The TextView and the finish callback are both held weakly, so the
 * timer does not keep them alive. Each tick renders minutes and seconds, sets finished to false
 * and records lastRemaining, while onFinish and reset set finished to true. bindCallback swaps the
 * callback and detaches the text view, for a screen that needs the end event but no display.
 */
package com.quanonix.ticket.common.widget.countdowntimer;

import android.os.CountDownTimer;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class CountDownTextTimer extends CountDownTimer{
    // 毫秒ms
    public static final long TICK_INTERVAL = 1000;

    /** 避免重复调用 */
    public static CountDownTextTimer instance;

    /**
     * True after onFinish or reset, and false after any onTick, including the ones triggered by
     * bind or bindCallback.
     */
    public static boolean finished;

    public static long lastRemaining;

    /** 控件 */
    private WeakReference<TextView> mTvTimeRef;
    /** 回调 */
    private WeakReference<ICountDownFinishCallBack> callBackRef;

    /**
     * While an instance exists the call is ignored, so a new time never restarts a running
     * countdown. A time of zero or less runs one 1000 ms interval.
     */
    public static void startCountDown(long time){
        if (instance == null){
            if (time > 0) {
                instance = new CountDownTextTimer(time, TICK_INTERVAL);
            } else {
                instance = new CountDownTextTimer(TICK_INTERVAL, TICK_INTERVAL);
            }
            instance.start();
        }

    }

    /**
     * 重新绑定回调，解除文字控件，并用上次剩余时间刷新
     * @param callBack
     */
    public void bindCallback(ICountDownFinishCallBack callBack) {
        callBackRef = null;
        callBackRef = new WeakReference<>(callBack);
        mTvTimeRef = null;
        // Re-applies lastRemaining; with the view detached, this only updates the static fields.
        onTick(lastRemaining);
    }

    public void bind(TextView textView, ICountDownFinishCallBack callBack, long remaining) {
        mTvTimeRef = null;
        mTvTimeRef = new WeakReference<>(textView);
        callBackRef = null;
        callBackRef = new WeakReference<>(callBack);
        // Shows the value right away; a remaining time of zero or less shows 1000 ms.
        if (remaining > 0) {
            onTick(remaining);
        } else {
            onTick(TICK_INTERVAL);
        }
    }

    public void reset(){
        // Cancels the shared instance, which must be non-null here.
        instance.cancel();
        instance = null;
        mTvTimeRef = null;
        callBackRef = null;
        finished = true;
    }

    protected CountDownTextTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        // The instance is cleared when the countdown ends, so startCountDown can start a new one.
        instance = null;
        // If the callback has been collected, it is skipped without any call.
        if (callBackRef != null && callBackRef.get() != null){
            callBackRef.get().countDownFinish();
        }
        finished = true;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mTvTimeRef != null && mTvTimeRef.get() != null) {
            mTvTimeRef.get().setText(formatMillis(millisUntilFinished));
        }
        finished = false;
        lastRemaining = millisUntilFinished;
    }
    /**
     * 毫秒解析成
     * X分X秒
     * @param mss
     */
    public static String formatMillis(long mss) {
        // Seconds are truncated: 59,999 ms gives 0分 and 59秒, so the result is "0分59秒".
        String minutes = mss % (1000 * 60 * 60) / (1000 * 60) + "分";
        String seconds = mss % (1000 * 60) / 1000 + "秒";
        return minutes + seconds;
    }
}
