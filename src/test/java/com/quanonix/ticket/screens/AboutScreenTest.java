/*
 * Tests the about screen and the client settings screen under a paused looper, against one backend
 * replacement shared by the class. Screens are opened the way the app opens them: a navigator
 * records a start intent on the application, and the test takes it from Robolectric's shadow and
 * builds the activity from it. The about test taps the version row twice, once while the app is
 * older than the backend's offer and once after raising the installed version to match it.
 */
package com.quanonix.ticket.screens;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.quanonix.backend.Backend;
import com.quanonix.ticket.R;
import com.quanonix.ticket.app.base.DebugHelperProxy;
import com.quanonix.ticket.app.base.TicketApplication;
import com.quanonix.ticket.app.ui.activity.AboutActivity;
import com.quanonix.ticket.app.ui.activity.AboutNavigator;
import com.quanonix.ticket.app.ui.activity.DebugUrlNavigator;
import com.quanonix.ticket.app.ui.activity.ModifyURLActivity;
import com.quanonix.ticket.app.ui.activity.WelcomeActivity;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** The about screen with its update check, and the client settings screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class AboutScreenTest {

    /**
     * Started before the first test and stopped after the last, so every test here talks to the
     * same backend and sees what earlier tests changed.
     */
    private static Backend backend;

    @BeforeClass
    public static void backendUp() throws Exception {
        backend = SignedIn.start();
    }

    @AfterClass
    public static void backendDown() {
        backend.stop();
    }

    /**
     * Building the activity from the recorded intent, brought up to resumed, keeps whatever extras
     * the navigator put in it.
     */
    private static AboutActivity about() {
        Application app = RuntimeEnvironment.getApplication();
        new AboutNavigator().start(app);
        Intent intent = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(AboutActivity.class, intent).setup().get();
    }

    @Test
    public void aboutShowsTheVersionAndItsRowFindsAnUpdateOrSaysItIsTheLatest() throws Exception {
        AboutActivity about = about();
        TextView version = about.findViewById(R.id.about_version_name);
        assertEquals("1.0.0", version.getText().toString());
        assertTrue(WebPagesScreenTest.shown(version));
        TextView title = about.findViewById(R.id.about_title);
        assertEquals(about.getString(R.string.about), title.getText().toString());
        assertTrue(WebPagesScreenTest.shown(title));
        // the back item: a short sign in the icon font
        TextView back = about.findViewById(R.id.about_back);
        assertTrue(back.getText().length() > 0 && back.getText().length() <= 2);
        assertTrue(WebPagesScreenTest.shown(back));
        // the font that the icon views load is there
        about.getAssets().open("iconfont.ttf").close();

        // the backend offers 1.1.0
        about.findViewById(R.id.version_layout).performClick();
        // The update check answers later, so the test waits for a showing dialog whose views hold
        // the new-version title, not just for any dialog.
        SignedIn.waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && WebPagesScreenTest.find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "发现新版本") != null);
        // the prompt reads top down: its title, the new version, then its buttons
        View prompt = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // getLocationInWindow fills x then y; only the y values are compared, and a larger y means
        // lower on screen.
        int[] titleAt = new int[2];
        int[] versionAt = new int[2];
        int[] updateAt = new int[2];
        WebPagesScreenTest.find(prompt, "发现新版本").getLocationInWindow(titleAt);
        WebPagesScreenTest.find(prompt, "版本号：1.1.0").getLocationInWindow(versionAt);
        WebPagesScreenTest.find(prompt, "更新").getLocationInWindow(updateAt);
        assertTrue(WebPagesScreenTest.shown(WebPagesScreenTest.find(prompt, "更新")) && titleAt[1] < versionAt[1] && versionAt[1] < updateAt[1]);
        // the loading dialog has closed: the prompt alone is over the screen, and after 取消 nothing is
        Dialog promptDialog = ShadowDialog.getLatestDialog();
        // Any dialog other than the prompt, such as the loading one, must no longer be showing.
        assertTrue(ShadowDialog.getShownDialogs().stream().allMatch(d -> d == promptDialog || !d.isShowing()));
        WebPagesScreenTest.find(prompt, "取消").performClick();
        // Idling runs what the cancel click posted before checking that nothing is left showing.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));

        // With the installed version name now equal to the backend's 1.1.0, the same row must
        // report that there is nothing newer.
        shadowOf(about.getPackageManager()).getInternalMutablePackageInfo(about.getPackageName()).versionName = "1.1.0";
        about.findViewById(R.id.version_layout).performClick();
        SignedIn.waitFor(() -> "已经是最新版了".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void clientSettingsSaveTheEnvPickedInItsGroup() {
        Application app = RuntimeEnvironment.getApplication();
        new DebugUrlNavigator().start(app);
        ModifyURLActivity settings = Robolectric.buildActivity(ModifyURLActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        // The online radio button; the value read back below must be ONLINE.
        settings.findViewById(R.id.amu_rb_env_online).performClick();
        Button save = (Button) WebPagesScreenTest.find(settings.getWindow().getDecorView(), settings.getString(R.string.modify_url_save));
        assertNotNull("the save button has no word", save);
        assertTrue(WebPagesScreenTest.shown(save));
        save.performClick();
        // 100 ms of looper time lets the save's posted work run, including starting the welcome
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        // Read back through the debug helper rather than the screen, so the check covers the
        // stored value.
        assertEquals("ONLINE", DebugHelperProxy.getInstance().getMtopEnv((TicketApplication) app));
        assertEquals(WelcomeActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }
}
