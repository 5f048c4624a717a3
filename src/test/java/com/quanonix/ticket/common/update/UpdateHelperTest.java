/*
 * Runs UpdateHelper's version check against a local HTTP server that answers the check-version
 * call with whatever version the current test offers. The result is read through the stored latest
 * version and Robolectric's latest dialog. A newer offer is saved and prompted. An offer equal to
 * the installed version shows no dialog and leaves no stored version. A separate test checks that
 * ApkInstaller starts an install intent with a content URI the installer may read.
 */
package com.quanonix.ticket.common.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import com.quanonix.ticket.common.TestTicketApplication;
import com.quanonix.ticket.common.base.TicketBaseActivity;
import com.quanonix.ticket.common.util.ApkInstaller;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@Config(application = TestTicketApplication.class)
public class UpdateHelperTest {
    private HttpServer server;
    /**
     * Set on the test thread and read by the server's handler thread, hence volatile.
     */
    private volatile String offered;

    @Before
    public void startGateway() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below to build the gateway
        // property.
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/gw/ykse.app.checkVersion/1.0", exchange -> {
            byte[] body = ("{\"ret\":[\"SUCCESS::ok\"],\"data\":{\"bizCode\":0,\"bizValue\":{\"version\":\"" + offered
                    + "\",\"url\":\"http://127.0.0.1/app.apk\",\"info\":\"fixes\"}}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        // Points the ticket.gateway property at this server so the check is sent here. stopGateway
        // clears the property again so no later test is left with a stopped server.
        System.setProperty("ticket.gateway", "http://127.0.0.1:" + server.getAddress().getPort());
    }

    @After
    public void stopGateway() {
        server.stop(0);
        System.clearProperty("ticket.gateway");
    }

    /**
     * Waits up to 100 rounds, each a 20 ms sleep plus 600 ms of looper time, for the stored latest
     * version to change from its value before the call. It then runs one more second of looper
     * time for work posted after the save. If the value never changes, the loop runs to its end,
     * about 2 s of real time.
     */
    private void check(TicketBaseActivity activity, String installed) throws InterruptedException {
        String before = UpdateHelper.getLatestVersion();
        UpdateHelper.checkVersion(activity, "key", "channel", installed, true);
        for (int i = 0; i < 100 && java.util.Objects.equals(before, UpdateHelper.getLatestVersion()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
    }

    @Test
    public void newerVersionIsPromptedAndRemembered() throws Exception {
        TicketBaseActivity activity = Robolectric.buildActivity(TicketBaseActivity.class).setup().get();
        // As plain text 4.10.0 sorts before 4.9.1, so this pair tells a part-by-part numeric
        // comparison apart from a text one.
        offered = "4.10.0";

        check(activity, "4.9.1");
        // the check's thread posts the prompt (half a second later) after it saves the version
        for (int i = 0; i < 100 && ShadowDialog.getLatestDialog() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        }

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt != null && prompt.isShowing());
        assertEquals("4.10.0", UpdateHelper.getLatestVersion());
    }

    @Test
    public void sameVersionIsNotPrompted() throws Exception {
        TicketBaseActivity activity = Robolectric.buildActivity(TicketBaseActivity.class).setup().get();
        // The saved 4.9.0 gives check() a starting value to wait on. The assertions expect the
        // check to clear it to null when the offered version equals the installed one.
        UpdateHelper.saveLatestVersion("4.9.0");
        offered = "4.9.1";

        check(activity, "4.9.1");

        assertNull(ShadowDialog.getLatestDialog());
        assertNull(UpdateHelper.getLatestVersion());
    }

    @Test
    public void aDownloadedPackageIsInstalledThroughAUriTheInstallerMayRead() throws Exception {
        TicketBaseActivity activity = Robolectric.buildActivity(TicketBaseActivity.class).setup().get();
        // The three bytes only need to exist as a file under the cache dir's downloads folder for
        // the installer to point at.
        File apk = new File(activity.getCacheDir(), "downloads/app.apk");
        apk.getParentFile().mkdirs();
        Files.write(apk.toPath(), new byte[] {1, 2, 3});

        ApkInstaller.install(activity, apk);

        Intent install = shadowOf(activity).getNextStartedActivity();
        assertEquals("content", install.getData().getScheme());
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue((install.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
    }
}
