/*
 * Holds volume-down on a base screen while real time passes, then checks three things: that the
 * log screen is started, that its web view shows the recorded log at a real size, and that the
 * control beside the page empties it.
 */
package com.quanonix.ticket.log;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.common.base.TicketBaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = TicketApplication.class)
public class LogActivityTest {

    @Test
    public void longVolumePressOpensTheLogScreenShowingTheLog() throws Exception {
        SimpleLog.enabled = true; // as on a debuggable build
        TicketBaseActivity<?> screen = Robolectric.buildActivity(TicketBaseActivity.class).setup().get();
        screen.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN));
        Thread.sleep(1600); // held past 1.5 s of the wall clock that the screen reads
        // A second press, carrying repeat count 1 as a held key sends, following the first press
        // above.
        screen.dispatchKeyEvent(new KeyEvent(0, 0, KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_DOWN, 1));

        Intent opened = shadowOf(screen).getNextStartedActivity();
        assertEquals(LogActivity.class.getName(), opened.getComponent().getClassName());
        LogActivity log = Robolectric.buildActivity(LogActivity.class, opened).setup().get();
        WebView page = log.findViewById(R2.IdRes.log);
        // The page must name the base screen's class, so entries written while it ran reached the
        // log.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains(TicketBaseActivity.class.getName()));
        // Robolectric's WebView takes no frame (its provider sets none): its measured size is the one it is given
        assertTrue(page.isShown() && page.getMeasuredWidth() > 0 && page.getMeasuredHeight() > 0);

        ((ViewGroup) page.getParent()).getChildAt(0).performClick();
        assertEquals("当前无Log。", shadowOf(page).getLastLoadDataWithBaseURL().data);
    }
}
