package com.prisaro.movie.seat.animation;

import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.view.animation.Interpolator;


/**
 * Moves a float from startValue to endValue, taking a step about every 10 ms through a Handler
 * until the run and its repeats finish. interpolator and valueHolder must be set before start(),
 * because every step uses both of them.
 */
public class AAnimator {
    // Identifier of this animation, set and read by users.
    private Object tag;

    // The time interpolator used in calculating the elapsed fraction of this animation. The
    // interpolator determines whether the animation runs with linear or non-linear motion,
    // such as acceleration and deceleration.
    private Interpolator interpolator;


    // The length of the animation.
    private long duration;
    // The amount of time, in milliseconds, to delay starting the animation
    // after start() is called.
    private long startDelay;
    // The number of times the animation will repeat.
    private int repeatCount;
    // Number of steps at the start of a run that reset the start time
    private int cycleCount;

    // The repeat mode of this ValueAnimator. The repeat mode determines whether the animation
    // restarts from beginning or plays backward
    private REPEAT_MODE repeatMode = REPEAT_MODE.RESTART;

    // Restore animation having started value when it completed. By default,
    // it is set as false. If it is set to true,
    // animated value will be set to default value at the end of animation,
    // by calling setCurrent method on ValueHolder object provided by users.
    private boolean restoreValueOnEnd = false;

    // Represents two animation repeating modes.
    public enum REPEAT_MODE {
        RESTART, REVERSE
    }

    // Indicates whether this animator is currently running.
    private boolean running;

    //whether need to print log
    private boolean debugLog = false;

    // Remaining cycles for the current run
    private int cyclesLeft;

    // Remaining repeats for the current run
    private int repeatsLeft;

    // Posts the animation steps
    Handler handler;

    // Keeps track of the time when this animation was started
    private long startTime;

    // total running time
    protected long elapsedTime;

    protected FloatHistory valueHolder;

    // Start and end value of values in animation
    protected float startValue = 0f;
    protected float endValue = 0f;

    // Parent animator, started and cancelled along with this one
    private AAnimator parent;

    // Listener mechanism for animation end and update
    protected AnimationListener listener;
    private AnimationUpdateListener updateListener;

    /**
     * Negative values are rejected. A zero duration keeps getNormalizedTime() at 0, so the
     * animation never reaches its end frame. setValues(..., duration) writes duration without this
     * check.
     */
    public void setDuration(int duration) {
        if (duration < 0) {
            throw new IllegalArgumentException("Animation duration cannot be negative");
        }
        this.duration = duration;
    }

    public void setStartDelay(long startDelay) {
        if (startDelay < 0) {
            throw new IllegalArgumentException("Time delay cannot be negative");
        }
        this.startDelay = startDelay;
    }

    /**
     * Each of the first cycleCount steps of a run moves startTime to now. This holds progress at
     * zero for roughly cycleCount × 10 ms. A negative count never counts down to zero, so time
     * never advances.
     */
    public void setCycleCount(int cycleCount) {
        this.cycleCount = cycleCount;
    }

    public long getDuration() {
        return duration;
    }

    public void setRepeatMode(REPEAT_MODE mode) {
        repeatMode = mode;
    }

    public REPEAT_MODE getRepeatMode() {
        return repeatMode;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public Object getTag() {
        return tag;
    }

    public void setRestoreValueOnEnd(boolean restoreValueOnEnd) {
        this.restoreValueOnEnd = restoreValueOnEnd;
    }

    public boolean isRestoreValueOnEnd() {
        return restoreValueOnEnd;
    }

    /**
     * step() decrements this once per finished run and ends the animation at zero. A negative
     * count never reaches zero, so the animation repeats without end.
     */
    public void setRepeatCount(int count) {
        repeatCount = count;
    }

    public int getRepeatCount() {
        return repeatCount;
    }

    public long getStartDelay() {
        return startDelay;
    }

    public int getCycleCount() {
        return cycleCount;
    }

    public void setListener(AnimationListener listener) {
        this.listener = listener;
    }

    public void setUpdateListener(AnimationUpdateListener listener) {
        this.updateListener = listener;
    }

    /**
     * new Handler() binds to the Looper of the calling thread, so construct on a thread that has
     * one. All later steps and listener calls run on that thread.
     */
    public AAnimator() {
        duration = 0;
        handler = new Handler();
    }

    // set animation values together with the duration
    public void setValues(FloatHistory holder, float start, float end, long duration) {
        startValue = start;
        endValue = end;
        this.duration = duration;
        this.valueHolder = holder;
    }

    /**
     * Keeps the duration already set.
     */
    public void setValues(FloatHistory holder, float start, float end) {
        startValue = start;
        endValue = end;
        valueHolder = holder;
    }

    private long now() {
        return SystemClock.uptimeMillis();
    }

    /**
     * Run state is reset before the listener and the parent are notified, so both see a fresh run.
     * The first step runs inside this call; later steps are posted.
     */
    public void start() {
        handler.removeCallbacksAndMessages(null);
        running = true;
        elapsedTime = 0;
        startTime = now();
        cyclesLeft = cycleCount;
        repeatsLeft = repeatCount;
        onStart();
        if (parent != null) {
            parent.start();
        }
        step();
    }

    /**
     * Fires onAnimationCancel, then cancels the parent. running turns false last.
     */
    public void cancel() {
        handler.removeCallbacksAndMessages(null);
        onCancel();
        if (parent != null) {
            parent.cancel();
        }
        running = false;
    }

    public Boolean isRunning() {
        return running;
    }

    protected void onStart() {
        if (listener != null) {
            listener.onAnimationStart(this);
        }
    }

    protected void onEnd() {
        running = false;
        if (listener != null) {
            listener.onAnimationEnd(this);
        }
    }

    protected void onRepeat() {
        if (listener != null) {
            listener.onAnimationRepeat(this);
        }
    }

    protected void onUpdate() {
        if (updateListener != null) {
            updateListener.onAnimationUpdate(this);
        }
    }

    protected void onCancel() {
        if (listener != null) {
            listener.onAnimationCancel(this);
        }
    }

    /**
     * The parent is started and cancelled whenever this one is. A parent chain that leads back to
     * this animator would recurse in start() without end.
     */
    public void setParent(AAnimator parent) {
        this.parent = parent;
    }

    /**
     * Animator events relies on a main timer handler set on animator level to notify its subclasses
     * and the outside world.
     */
    protected void step() {
        // Only counts down from a positive value; see setCycleCount.
        if (cyclesLeft != 0) {
            cyclesLeft--;
            startTime = now();
        }

        if (debugLog) {
            Log.i("xzy", "NormalizedTime is : " + getNormalizedTime());
        }
        float normalizedTime = getNormalizedTime();
        // edge condition check
        if (normalizedTime < 0) {
            // Below zero during the start delay and right after a cycle reset, when elapsed equals
            // -startDelay.
            normalizedTime = 0f;
        }
        // Steps land about every 10 ms, so the last one usually overshoots. Clamping makes it draw
        // exactly endValue and lets the == 1f test below match.
        if (normalizedTime > 1) {
            normalizedTime = 1f;
        }

        // Multiplied by interpolator factor here, which is relative to time fraction value
        //translate yValue in [0,1]
        float interpolation = interpolator.getInterpolation(normalizedTime);
        if (debugLog) {
            Log.i("xzy", "interpolation is " + interpolation);
        }

        //interpolation make animation simulate on a curve
        float animatedValue = startValue + (endValue - startValue) * interpolation;
        // The holder is written before onUpdate, so update listeners read the new value through
        // getCurrent().
        valueHolder.setCurrent(animatedValue);
        onUpdate();

        // Reachable only through the clamp above, so the exact float comparison is reliable.
        if (normalizedTime == 1f) {
            if (repeatsLeft == 0) {
                if (restoreValueOnEnd) {
                    // After an odd number of REVERSE repeats, startValue holds the original end
                    // value. This second write also makes getPrevious() return the end value.
                    valueHolder.setCurrent(startValue);
                }
                // onEnd() clears running before the listener is called.
                onEnd();
                // no need to send another message
                return;
            } else {
                // do repeat
                repeatsLeft--;
                if (repeatMode == REPEAT_MODE.RESTART) {
                    elapsedTime = 0;
                    startTime = now();
                    cyclesLeft = cycleCount;
                } else {
                    if (repeatMode == REPEAT_MODE.REVERSE) {
                        elapsedTime = 0;
                        startTime = now();
                        cyclesLeft = cycleCount;
                        // Swapping makes the next run play backward, and the next REVERSE repeat
                        // swaps the values back. Example: 0 to 100 with repeatCount 2 plays 0→100,
                        // 100→0, 0→100.
                        float swap = startValue;
                        startValue = endValue;
                        endValue = swap;
                    }
                }
                onRepeat();
            }
        }
        // Each step schedules exactly one successor. The loop stops only through the return above.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                //执行循环
                step();
            }
        }, 10);
    }

    /**
     * Calculates current elapsed fraction value, which is used to calculate elapsedTime in
     * calculateValue() function for primary usage.
     */
    public float getNormalizedTime() {
        // Example: startDelay 100, duration 400, 300 ms after startTime gives (300 − 100) / 400 =
        // 0.5. The result may fall below 0 or above 1; step() clamps it.
        if (duration != 0) {
            long currentTime = now();
            long elapsedTime = currentTime - (startDelay + startTime);
            return ((float) elapsedTime) / (float) duration;
        }
        return 0;
    }

    public void setInterpolator(Interpolator value) {
        interpolator = value;
    }

    public Interpolator getInterpolator() {
        return interpolator;
    }

    public static interface AnimationListener {
        /**
         * Notifies the start of the animation.
         *
         * @param animation The started animation.
         */
        void onAnimationStart(AAnimator animation);

        /**
         * Notifies the end of the animation.
         *
         * @param animation The animation which reached its end.
         */
        void onAnimationEnd(AAnimator animation);

        /**
         * Notifies the repetition of the animation.
         *
         * @param animation The animation which was repeated.
         */
        void onAnimationRepeat(AAnimator animation);

        void onAnimationCancel(AAnimator animator);
    }


    public static interface AnimationUpdateListener {
        /**
         * Notifies the occurrence of another frame of the animation.
         *
         * @param animator The animation which was updated.
         */
        void onAnimationUpdate(AAnimator animator);

    }

}
