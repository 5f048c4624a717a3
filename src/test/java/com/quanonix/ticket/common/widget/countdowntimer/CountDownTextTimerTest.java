/*
 * Drives the shared countdown timer on Robolectric's main looper. A test starts it and may bind a
 * TextView and a finish callback to the static instance. It then advances the looper clock to
 * check the shown text, that the callback runs once, and that the finished flag is set and the
 * instance cleared.
 */
package com.quanonix.ticket.common.widget.countdowntimer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountDownTextTimerTest {
    @Before
    public void clearSharedTimer() {
        // The timer is held in a static field, so each test begins with none left over from
        // another.
        CountDownTextTimer.instance = null;
    }

    @Test
    public void ticksIntoTheTextViewAndTellsTheEnd() {
        TextView text = new TextView(RuntimeEnvironment.getApplication());
        final int[] finished = {0};
        CountDownTextTimer.startCountDown(3000);
        CountDownTextTimer.instance.bind(text, new ICountDownFinishCallBack() {
            @Override
            public void countDownFinish() {
                finished[0]++;
            }
        }, 3000);
        // Binding shows the remaining 3000 ms at once, before any tick, as 0 minutes 3 seconds.
        assertEquals("0分3秒", text.getText().toString());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));
        assertTrue(text.getText().toString().startsWith("0分"));
        assertEquals(0, finished[0]);

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(1, finished[0]);
        assertTrue(CountDownTextTimer.finished);
        assertNull(CountDownTextTimer.instance);
    }

    @Test
    public void endsWithoutABind() {
        CountDownTextTimer.startCountDown(1000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(CountDownTextTimer.finished);
        assertNull(CountDownTextTimer.instance);
    }

    @Test
    public void formatDropsWholeHours() {
        // 3725000 ms is 1 h 2 min 5 s; the hour is dropped, leaving 2分5秒.
        assertEquals("2分5秒", CountDownTextTimer.formatMillis(3725000));
    }
}
