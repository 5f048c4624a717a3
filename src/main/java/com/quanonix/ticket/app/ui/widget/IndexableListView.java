/*
 * Wraps a ListView with an optional FastScroller overlay that is created when fast scrolling is
 * switched on and released when it is switched off. While a scroller exists, the list passes it
 * its size, the first visible position on each scroll, the adapter, a drawing pass and every touch
 * event. A GestureDetector, built on first touch, reports downs, flings and drags to the scroller
 * as list interaction. Every constructor registers the scroll listener, so scroll positions reach
 * the scroller from creation on.
 */
package com.quanonix.ticket.app.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.inputmethod.InputMethodManager;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;

public class IndexableListView extends ListView {
    /**
     * Backs isFastScrollEnabled; after setFastScrollEnabled, mScroller is non-null exactly while
     * this is true.
     */
    private boolean mIsFastScrollEnabled = false;
    private FastScroller mScroller = null;
    private GestureDetector mGestureDetector = null;

    public IndexableListView(Context context) {
        super(context);
        listener();
    }

    public IndexableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listener();
    }

    public IndexableListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        listener();
    }

    @Override
    public boolean isFastScrollEnabled() {
        return mIsFastScrollEnabled;
    }

    @Override
    public void setFastScrollEnabled(boolean enabled) {
        mIsFastScrollEnabled = enabled;
        if (mIsFastScrollEnabled) {
            if (mScroller == null) {
                // The new scroller is sized at once, with an old size of 0 by 0, because
                // onSizeChanged below only fires on later size changes.
                mScroller = new FastScroller(getContext(), this);
                mScroller.onSizeChanged(getWidth(), getHeight(), 0, 0);
            }
        } else {
            if (mScroller != null) {
                // Every forwarding call checks mScroller for null, so once it is cleared the list
                // behaves as a plain ListView.
                mScroller.detach();
                mScroller = null;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);

        // Overlay index bar
        if (mScroller != null)
            mScroller.draw(canvas);
    }

    /**
     * A ListView holds a single scroll listener, so a later setOnScrollListener call from outside
     * would replace this one and stop the scroller's position updates.
     */
    public void listener() {
        this.setOnScrollListener(new OnScrollListener() {
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (mScroller != null) {
                    mScroller.onScroll(firstVisibleItem);
                }
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Hide the soft keyboard when the list is touched
        if (getApplicationWindowToken() != null && getContext() != null) {
            ((InputMethodManager) getContext().getSystemService(
                    Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                    getApplicationWindowToken(),
                    InputMethodManager.HIDE_NOT_ALWAYS);
        }
        // An event the scroller consumes goes no further: neither the gesture detector nor the
        // list's own scrolling sees it.
        if (mScroller != null && mScroller.onTouchEvent(ev)) {
            return true;
        }
        if (mGestureDetector == null) {
            // Each callback only notifies the scroller and keeps the default return value, so the
            // detector never changes how the list handles the gesture.
            mGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
                @Override
                public boolean onDown(MotionEvent e) {
                    if (mScroller != null)
                        mScroller.onListInteraction();
                    return super.onDown(e);
                }

                @Override
                public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                    if (mScroller != null)
                        mScroller.onListInteraction();
                    return super.onFling(e1, e2, velocityX, velocityY);
                }

                @Override
                public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                    if (mScroller != null)
                        mScroller.onListInteraction();
                    return super.onScroll(e1, e2, distanceX, distanceY);
                }
            });
        }
        mGestureDetector.onTouchEvent(ev);

        // The detector's result is ignored, so the list still handles every event the scroller did
        // not take.
        return super.onTouchEvent(ev);
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        super.setAdapter(adapter);
        // Only an existing scroller receives the adapter here, so fast scrolling should be enabled
        // before the adapter is set.
        if (mScroller != null)
            mScroller.setAdapter(adapter);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        if (mScroller != null)
            mScroller.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Claims every touch for the list itself, so row views never receive touches and all
        // gestures pass through onTouchEvent above.
        return true;
    }
}
