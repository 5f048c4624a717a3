/*
 * Checks that ActionLauncher starts an activity of the chosen class with the extras from an
 * EmailIntentBuilder and with any flags that were added. Robolectric records started intents
 * instead of launching them, so the test reads the next started intent from the source activity.
 * It then checks that intent's component, email extras and flag.
 */
package com.quanonix.ticket.common.intent;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.quanonix.ticket.common.social.EmailIntentBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class ActionLauncherTest {
    @Test
    public void startCarriesTheParamsAndFlags() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();

        new ActionLauncher().setTargetClass(Activity.class)
                .params(EmailIntentBuilder.create().setTo(new String[]{"a@b.c"}).setSubject("tickets"))
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .start(from);

        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(Activity.class.getName(), started.getComponent().getClassName());
        assertArrayEquals(new String[]{"a@b.c"}, started.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("tickets", started.getStringExtra(Intent.EXTRA_SUBJECT));
        // Masks out the one flag instead of comparing the whole value, so other flags set on the
        // intent do not break the check.
        assertTrue((started.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
    }
}
