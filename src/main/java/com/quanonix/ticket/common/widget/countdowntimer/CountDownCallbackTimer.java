/*
 * Runs one shared countdown kept in the static instance. startCountDown cancels any running timer
 * and starts a fresh one. bind attaches a weakly held TextView and a finish callback, and paints
 * the starting value at once. Each tick writes the optional prefix plus the minutes-and-seconds
 * text, and stores the remaining millis in lastRemaining. onFinish clears instance and runs the
 * callback only when a callback is bound.
 */
package com.quanonix.ticket.common.widget.countdowntimer;

import android.os.CountDownTimer;
import android.widget.TextView;

import com.quanonix.ticket.common.util.StringUtil;

import java.lang.ref.WeakReference;

public class CountDownCallbackTimer extends CountDownTimer {
    // 毫秒ms
    public static final long TICK_INTERVAL = 1000;

    public static CountDownCallbackTimer instance;

    /**
     * The last value passed to onTick, whether it came from the running timer or from bind.
     */
    public static long lastRemaining;

    /** 控件 */
    private WeakReference<TextView> mTvTimeRef;
    /** 回调 */
    private ICountDownFinishCallBack finishCallback;

    private String prefix;

    /**
     * Any previous instance is cancelled and then replaced. A time of zero or
     * less runs one 1000 ms interval.
     */
    public static void startCountDown(long time){
        if (instance != null) {
            instance.cancel();
        }
        if (time>0) {
            instance = new CountDownCallbackTimer(time, TICK_INTERVAL);
        } else {
            instance = new CountDownCallbackTimer(TICK_INTERVAL, TICK_INTERVAL);
        }
        instance.start();
    }

    /**
     * 用于实时显示倒计时
     * @param textView
     * @param time
     * @param callBack
     */
    public void bind(TextView textView, long time, ICountDownFinishCallBack callBack) {
        mTvTimeRef = null;
        mTvTimeRef = new WeakReference<>(textView);
        finishCallback = null;
        finishCallback = callBack;
        if (time>0) {
            // Calling onTick directly shows the text before the first real tick, and it also
            // overwrites lastRemaining. A time of zero or less shows 1000 ms, which formats as
            // "0分1秒".
            onTick(time);
        } else {
            onTick(TICK_INTERVAL);
        }
    }

    public void reset(){
        // Cancels the shared instance, not necessarily this object, so instance must be non-null
        // here.
        instance.cancel();
        instance = null;
        mTvTimeRef = null;
        finishCallback = null;
    }

    protected CountDownCallbackTimer(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        // With no callback bound, instance stays set after the countdown finishes.
        if (finishCallback != null){
            instance = null;
            finishCallback.countDownFinish();
        }
    }

    @Override
    public void onTick(long millisUntilFinished) {
        if (mTvTimeRef != null && mTvTimeRef.get() != null) {
            if (!StringUtil.isNullOrEmpty(prefix))
                mTvTimeRef.get().setText(prefix + formatMillis(millisUntilFinished));
            else
                mTvTimeRef.get().setText(formatMillis(millisUntilFinished));
        }
        lastRemaining = millisUntilFinished;
    }
    /**
     * 毫秒解析成
     * X分X秒
     * @param mss
     */
    public static String formatMillis(long mss) {
        // Hours are dropped: 3,725,000 ms (1 h 2 min 5 s) leaves 125,000 after the hour modulo,
        // giving 2分 and 5秒, so the result is "2分5秒".
        String minutes = mss % (1000 * 60 * 60) / (1000 * 60) + "分";
        String seconds = mss % (1000 * 60) / 1000 + "秒";
        return minutes + seconds;
    }

    public void setPrefix(String prefix) {
        this.prefix = prefix;
    }
}
