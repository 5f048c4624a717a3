package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quanonix.ticket.app.base.AppCache;
import com.quanonix.ticket.app.ui.activity.CommonSelectCityActivity;
import com.quanonix.ticket.app.ui.activity.NewMainActivity;
import com.quanonix.ticket.app.ui.activity.WelcomeActivity;
import com.quanonix.ticket.common.cache.PrefsCache;
import com.quanonix.ticket.common.util.PermissionHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;

import java.time.Duration;

/** The launcher screen opens the city choice on a first start, else the main screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class WelcomeScreenTest {

    private Application app;

    @Before
    public void agreedAndAllowed() {
        app = RuntimeEnvironment.getApplication();
        PrefsCache.putBoolean(app, "key_is_agreed_protocol", true);
        shadowOf(app).grantPermissions(PermissionHelper.REQUIRED_PERMISSIONS);
    }

    private Intent next() {
        WelcomeActivity welcome = Robolectric.buildActivity(WelcomeActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Intent next = shadowOf(welcome).getNextStartedActivity();
        assertNotNull("the welcome screen opened nothing", next);
        return next;
    }

    @Test
    public void firstStartOpensCityChoiceWithItsForwardTarget() {
        Intent next = next();
        assertEquals(CommonSelectCityActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("firstUse", next.getStringExtra("type"));
        assertNotNull(next.getStringExtra("forwardTarget"));
    }

    @Test
    public void laterStartOpensMainScreen() {
        AppCache.setSelectCityName("上海");
        AppCache.setSelectCityCode("310100");
        assertEquals(NewMainActivity.class.getName(), next().getComponent().getClassName());
    }
}
