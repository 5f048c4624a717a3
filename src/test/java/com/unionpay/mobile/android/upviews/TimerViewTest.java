/*
 * Starts TimerView countdowns of 10 with one shared counting callback. An unfinished timer must
 * call the callback once and hide itself, and finishing a timer before it runs out must keep its
 * callback from firing.
 */
package com.unionpay.mobile.android.upviews;

import static org.junit.Assert.assertEquals;

import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class TimerViewTest {

    @Test
    public void timesOutOnceUnlessFinishedFirst() throws Exception {
        final int[] timeouts = {0};
        Runnable count = new Runnable() {
            @Override
            public void run() {
                timeouts[0]++;
            }
        };
        TimerView view = new TimerView(RuntimeEnvironment.getApplication());
        view.start(10, count);
        // Polls for about two seconds, idling the main looper on each pass, until the callback has
        // run.
        for (int i = 0; i < 100 && timeouts[0] == 0; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals(1, timeouts[0]);
        assertEquals(View.GONE, view.getVisibility());

        TimerView finished = new TimerView(RuntimeEnvironment.getApplication());
        finished.start(10, count);
        finished.finish();
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
        // The count still at 1 shows that the finished timer's callback never ran.
        assertEquals(1, timeouts[0]);
    }
}
