/*
 * A ViewPager that advances its own pages on a timer, sweeping forward to the last page and back
 * to the first. Timing runs on a Handler: start() posts startRunnable, which records the current
 * page as the base for interval lookups, moves one page and hands off to the self-reposting
 * runnable. Each delay comes from the intervals list, indexed by page offset from that base, or
 * falls back to 3000 ms. Touch stops the timer and release calls reStart(); attaching to and
 * detaching from the window call start() and stop().
 */
package com.quanonix.ticket.common.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;


import java.lang.reflect.Field;
import java.util.List;

public class AutoScrollViewPage extends ViewPager {
    private static final int INTERVAL = 3000; // 轮播时间

    private boolean isRunning = false;
    private boolean isForward = true;//轮播方向
    private OnPageChangeListener listener;

    private List<Integer> intervals;
    private Handler handler = new Handler();
    private int curruntItemIndex;
    private int changedCurruntItemIndex;


    private Runnable startRunnable = new Runnable() {
        @Override
        public void run() {
            AutoScrollViewPage.this.curruntItemIndex=AutoScrollViewPage.this.getCurrentItem();
            autoPlay();
            // The index is computed after autoPlay has moved the page, so the wait matches the
            // page now shown.
            int index=intervalIndex(AutoScrollViewPage.this.getCurrentItem());

            handler.postDelayed(runnable,interval(index));
        }
    };

    private int intervalIndex(int vpIndex) {
        if (intervals==null || intervals.size()<=0){
            return 0;
        }else{
            // Java's % keeps the sign, so a page before the base gives a negative index: base 2,
            // page 0 and 3 intervals give -2, and interval() then falls back to 3000 ms.
            return (vpIndex-curruntItemIndex)%intervals.size();
        }
    }

    private Runnable runnable =new Runnable(){
        @Override
        public void run() {
            autoPlay();
            // autoPlay calls stop() when there is no adapter or at most one page, which clears
            // isRunning; checking after it keeps the loop from reposting itself.
            if (!isRunning) {
                return;
            }
            int index=intervalIndex(AutoScrollViewPage.this.getCurrentItem());
            handler.postDelayed(this, interval(index));
        }
    };

    private void autoPlay() {
        if (getAdapter() == null) {
            stop();
            return;
        }

        if (getAdapter().getCount() <= 1) {
            stop();
            return;
        }
        int current = getCurrentItem();
        if (isForward) {
            //轮播向右
            if (current <= getAdapter().getCount() - 1) {
                // The direction flips one step before the end. With 4 pages, moving from 2 to 3
                // sets isForward false, so the next tick goes back to 2, and moving from 1 to 0
                // turns it forward again.
                if (current >= getAdapter().getCount() - 2) {
                    isForward = false;
                }
                setCurrentItem(++current, true);
            }
        } else {
            //轮播向左
            if (current >= 1) {
                if (current <= 1) {
                    isForward = true;
                }
                setCurrentItem(--current, true);
            }
        }
    }

    public AutoScrollViewPage(Context context) {
        this(context, null);
    }

    public AutoScrollViewPage(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The internal listener is added through super, and setOnPageChangeListener is overridden
        // to store a single external listener, to which every event is forwarded.
        super.addOnPageChangeListener(new OnPageChangeListener() {
            public void onPageScrolled(int position,
                                       float positionOffset,
                                       int positionOffsetPixels) {
                // The position from the latest scroll callback is what reStart() uses to choose
                // its delay.
                changedCurruntItemIndex=position;
                if (listener != null) {
                    listener.onPageScrolled(position,
                            positionOffset,
                            positionOffsetPixels);
                }
            }

            public void onPageSelected(int position) {
                if (listener != null) {
                    listener.onPageSelected(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                if (listener != null) {
                    listener.onPageScrollStateChanged(state);
                }
            }
        });

        // 通过反射替换 ViewPager 的默认 Scroller
        try {
            Field mScroller;
            // This swaps ViewPager's private mScroller field for an AutoScroller. If the field
            // lookup or assignment fails, the exception is swallowed and the default scroller
            // stays.
            mScroller = ViewPager.class.getDeclaredField("mScroller");
            mScroller.setAccessible(true);
            AutoScroller scroller = new AutoScroller(getContext());
            mScroller.set(this, scroller);
        } catch (NoSuchFieldException e) {
        } catch (IllegalArgumentException e) {
        } catch (IllegalAccessException e) {
        }
    }

    public void setIntervals(List<Integer> intervals) {
        this.intervals = intervals;
    }

    private Integer interval(int intervalIndex) {
        // An entry is used only if its index is within bounds and its value is positive. Zero,
        // negative, out-of-range or missing entries all give INTERVAL.
        if (intervals!=null && intervals.size()>0 && 0<=intervalIndex && intervalIndex<intervals.size()){
            int i=intervals.get(intervalIndex);
            if (i > 0){
                return i;
            }
        }
        return INTERVAL;
    }

    public void start() {
        int index=intervalIndex(AutoScrollViewPage.this.getCurrentItem());
        // Clearing both callbacks first leaves a single pending tick, so repeated calls do not
        // stack timers.
        handler.removeCallbacks(startRunnable);
        handler.removeCallbacks(runnable);
        handler.postDelayed(startRunnable,interval(index));
        isRunning = true;
    }

    /**
     * 重新开始滚动
     */
    public void reStart() {
        int index=intervalIndex(changedCurruntItemIndex);
        // Only runnable is reposted, not startRunnable, so the interval base recorded at the first
        // tick is kept.
        handler.removeCallbacks(runnable);
        handler.postDelayed(runnable,interval(index));
        isRunning = true;
    }

    /**
     * 停止滚动
     */
    public void stop() {
        handler.removeCallbacks(startRunnable);
        handler.removeCallbacks(runnable);
        isRunning = false;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public boolean isAutoRunning() {
        return isRunning;
    }

    @Override
    public void setOnPageChangeListener(OnPageChangeListener listener) {
        this.listener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // DOWN, MOVE and any other action stop the timer, while UP and CANCEL restart it. The
        // event still goes to super, so manual swiping works.
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_DOWN:
                stop();
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                reStart();
                break;
            default:
                stop();
                break;
        }
        return super.onTouchEvent(ev);
    }
}
